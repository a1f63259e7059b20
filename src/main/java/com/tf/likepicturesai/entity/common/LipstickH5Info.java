/*
 * Holds only a list of level entries of the LevelInfo type nested in LipstickInfo. The getter and
 * setter pass the list through untouched.
 */
package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

public class LipstickH5Info {
    public ArrayList<LipstickInfo.LevelInfo> listLevel;

    public ArrayList<LipstickInfo.LevelInfo> getListLevel() {
        return listLevel;
    }

    public void setListLevel(ArrayList<LipstickInfo.LevelInfo> listLevel) {
        this.listLevel = listLevel;
    }

}
