/*
 * Holds one prize entry: a string id, an image link, a name, a time value and a selection flag.
 * Equality and hash both use the id string, so matching in lists and sets is by id text. id must
 * be non-null before equals or hashCode runs, since both call methods on it.
 */
package com.tf.likepicturesai.entity.common;

public class LipstickAward {
    /**
     * A string key; equals compares its text, so "12" and "012" are different ids.
     */
    public String id;
    public String imgUrl;
    public boolean isSelect;

    public long lipstickAwardTime;
    public String name;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class check, so a subclass instance never equals a LipstickAward.
        if (LipstickAward.class != obj.getClass()) {
            return false;
        }

        LipstickAward lipstickAward = (LipstickAward) obj;
        // The receiver's id is dereferenced here. A null id on this side throws, while a null id
        // on the other side just gives false.
        if (! this.getId().equals(lipstickAward.getId())) {
            return false;
        }

        return true;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getLipstickAwardTime() {
        return lipstickAwardTime;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLipstickAwardTime(long lipstickAwardTime) {
        this.lipstickAwardTime = lipstickAwardTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /** The same value equals compares, so hash sets and map keys find equal entries. */
    @Override
    public int hashCode() {
        // String.hashCode of the id, so equal id texts always give equal hashes, as equals
        // requires.
        return getId().hashCode();
    }

}
