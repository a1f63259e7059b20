/*
 * Holds one prize entry: an id, an image link, a name, a time value and a selection flag. Equality
 * and hash depend on the id alone, so list and set lookups match entries by id whatever their
 * other fields hold.
 */
package com.tf.likepicturesai.entity.common;

public class GatherAward {
    public long gatherAwardTime;
    public int id;
    public String imgUrl;

    public String prizeName;
    /**
     * Not read by equals or hashCode, so selecting or clearing an entry does not affect how it
     * matches others.
     */
    public boolean isSelect;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class check, so a subclass instance is never equal to a GatherAward, and
        // a.equals(b) agrees with b.equals(a).
        if (GatherAward.class != obj.getClass()) {
            return false;
        }

        GatherAward gatherAward = (GatherAward) obj;
        // Two entries with id 3 are equal even when their names or image links differ.
        if (this.getId() != gatherAward.getId()) {
            return false;
        }

        return true;
    }

    public long getGatherAwardTime() {
        return gatherAwardTime;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setGatherAwardTime(long gatherAwardTime) {
        this.gatherAwardTime = gatherAwardTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /** The same value equals compares, so hash sets and map keys find equal entries. */
    @Override
    public int hashCode() {
        return getId();
    }

}
