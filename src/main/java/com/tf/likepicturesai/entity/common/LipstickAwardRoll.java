/*
 * Holds one entry of four strings: avatar link, award text, id and name. Equality and hash use
 * awardRollId alone. Lists and sets match entries by that id, and two entries with the same id but
 * different names count as one.
 */
package com.tf.likepicturesai.entity.common;

public class LipstickAwardRoll {

    public String awardRollAvatar;
    public String awardRollAward;
    /**
     * The key for equals and hashCode. It must be non-null before either is called, since both
     * call methods on it.
     */
    public String awardRollId;
    public String awardRollName;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class check, so subclass instances never compare equal.
        if (LipstickAwardRoll.class != obj.getClass()) {
            return false;
        }

        LipstickAwardRoll lipstickAwardRoll = (LipstickAwardRoll) obj;
        // Text comparison: entries with ids "a1" and "a1" match even if their avatars differ, and
        // a null id on the receiver throws.
        if (! this.getAwardRollId().equals(lipstickAwardRoll.getAwardRollId())) {
            return false;
        }

        return true;
    }

    public String getAwardRollAvatar() {
        return awardRollAvatar;
    }

    public String getAwardRollAward() {
        return awardRollAward;
    }

    public String getAwardRollId() {
        return awardRollId;
    }

    public String getAwardRollName() {
        return awardRollName;
    }

    public void setAwardRollAvatar(String awardRollAvatar) {
        this.awardRollAvatar = awardRollAvatar;
    }

    public void setAwardRollAward(String awardRollAward) {
        this.awardRollAward = awardRollAward;
    }

    public void setAwardRollId(String awardRollId) {
        this.awardRollId = awardRollId;
    }

    public void setAwardRollName(String awardRollName) {
        this.awardRollName = awardRollName;
    }

    /** The same value equals compares, so hash sets and map keys find equal entries. */
    @Override
    public int hashCode() {
        // Uses String.hashCode of the same id, so entries that are equal always land in the same
        // hash bucket.
        return getAwardRollId().hashCode();
    }

}
