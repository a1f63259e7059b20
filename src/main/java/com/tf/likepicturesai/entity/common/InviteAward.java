/*
 * Holds one prize choice: id, image link, prize code, name and a selection flag. Equality and hash
 * rest on the id alone. The prize code and name play no part in matching, so list and set lookups
 * find a prize by id only.
 */
package com.tf.likepicturesai.entity.common;

public class InviteAward {
    public int id;
    public String imgUrl;
    /**
     * Not compared by equals, so two entries with the same id but different codes count as the
     * same prize.
     */
    public String prizeCode;
    public String prizeName;
    /**
     * Left out of equals and hashCode, so selection can change while the entry sits in a set.
     */
    public boolean isSelect;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class check, so a subclass instance never equals an InviteAward.
        if (InviteAward.class != obj.getClass()) {
            return false;
        }

        InviteAward inviteAward = (InviteAward) obj;
        // For example, ids 4 and 4 give true, and ids 4 and 5 give false, whatever the other
        // fields hold.
        if (this.getId() != inviteAward.getId()) {
            return false;
        }

        return true;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrizeCode() {
        return prizeCode;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPrizeCode(String prizeCode) {
        this.prizeCode = prizeCode;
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
