/*
 * Holds one activity entry: a string id, a name, a count, a time value and a type code. Equality
 * and hash use activeId alone, so lists and sets treat entries with the same id text as one.
 * activeId must be non-null before equals or hashCode runs, since both call methods on it.
 */
package com.tf.likepicturesai.entity.common;

public class MineActive {
    /**
     * The key for equals and hashCode. Changing it while the entry is in a hash set leaves the
     * entry filed under its old hash.
     */
    public String activeId;
    public String activeName;
    public int activeNum;
    public long activeTime;
    public int activeType;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class check, so a subclass instance never equals a MineActive.
        if (MineActive.class != obj.getClass()) {
            return false;
        }

        MineActive mineActive = (MineActive) obj;
        // Compares id text, so ids "7" and "7" match even when names or counts differ, and a null
        // id on the receiver throws.
        if (! this.getActiveId().equals(mineActive.getActiveId())) {
            return false;
        }

        return true;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getActiveName() {
        return activeName;
    }

    public int getActiveNum() {
        return activeNum;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setActiveNum(int activeNum) {
        this.activeNum = activeNum;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    /** The same value equals compares, so hash sets and map keys find equal entries. */
    @Override
    public int hashCode() {
        // String.hashCode of activeId, so entries that are equal always give the same hash.
        return getActiveId().hashCode();
    }

}
