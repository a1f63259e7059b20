/*
 * Holds two lists of GatherCard, gatherCards and gatherCardeds, with getters that return the
 * fields as stored, so either may be null, and setters that replace a whole list.
 */
package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

public class CardInfo {


    public ArrayList<GatherCard> gatherCards;
    public ArrayList<GatherCard> gatherCardeds;

    public ArrayList<GatherCard> getGatherCards() {
        return gatherCards;
    }

    public void setGatherCards(ArrayList<GatherCard> gatherCards) {
        this.gatherCards = gatherCards;
    }

    public ArrayList<GatherCard> getGatherCardeds() {
        return gatherCardeds;
    }

    public void setGatherCardeds(ArrayList<GatherCard> gatherCardeds) {
        this.gatherCardeds = gatherCardeds;
    }
}
