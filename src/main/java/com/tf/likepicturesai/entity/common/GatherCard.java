/*
 * Holds one collectible card entry: two numeric ids, a name, a count, two progress values kept as
 * strings, a logo link and a selection flag. Equality and hash use only id, not cardId or giftId.
 * Lists of cards therefore match entries by id in contains, indexOf and remove, and a hash set
 * keeps one card per id.
 */
package com.tf.likepicturesai.entity.common;

public class GatherCard {
    /**
     * A separate number from id. Two cards with the same cardId but different ids are not equal.
     */
    public int cardId;
    public String cardName;
    public int cardNum;
    /**
     * Stored as text, as is the total below, so any arithmetic or comparison on progress needs
     * parsing first.
     */
    public String gatherCardCurrentNum;
    public String gatherCardLogo;
    public String gatherCardTotalNum;
    public int giftId;
    /**
     * The equality key. Keep it fixed while the card sits in a hash set or is used as a map key.
     */
    public int id;
    public boolean isSelect;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class check, so subclass instances never compare equal to a GatherCard.
        if (GatherCard.class != obj.getClass()) {
            return false;
        }

        GatherCard gatherCard = (GatherCard) obj;
        // For example, cards with id 7 and card names "a" and "b" still compare equal.
        if (this.getId() != gatherCard.getId()) {
            return false;
        }

        return true;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardNum() {
        return cardNum;
    }

    public String getGatherCardCurrentNum() {
        return gatherCardCurrentNum;
    }

    public String getGatherCardLogo() {
        // A null logo reads as "", so image-loading callers get a non-null string, while the field
        // keeps null.
        return gatherCardLogo == null ? "" : gatherCardLogo;
    }

    public String getGatherCardTotalNum() {
        return gatherCardTotalNum;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setGatherCardCurrentNum(String gatherCardCurrentNum) {
        this.gatherCardCurrentNum = gatherCardCurrentNum;
    }

    public void setGatherCardLogo(String gatherCardLogo) {
        this.gatherCardLogo = gatherCardLogo;
    }

    public void setGatherCardTotalNum(String gatherCardTotalNum) {
        this.gatherCardTotalNum = gatherCardTotalNum;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setId(int id) {
        this.id = id;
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
