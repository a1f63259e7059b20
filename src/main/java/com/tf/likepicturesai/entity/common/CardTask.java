/*
 * Holds two lists of GatherCardTaskInfo, gatherCardTaskInfos and gatherCardTaskeds, set and read
 * as whole lists; unlike CDKeyGames.getList, neither getter replaces a null field with an empty
 * list.
 */
package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

public class CardTask {


    public ArrayList<GatherCardTaskInfo> gatherCardTaskInfos;
    public ArrayList<GatherCardTaskInfo> gatherCardTaskeds;

    public ArrayList<GatherCardTaskInfo> getGatherCardTaskInfos() {
        return gatherCardTaskInfos;
    }

    public void setGatherCardTaskInfos(ArrayList<GatherCardTaskInfo> gatherCardTaskInfos) {
        this.gatherCardTaskInfos = gatherCardTaskInfos;
    }

    public ArrayList<GatherCardTaskInfo> getGatherCardTaskeds() {
        return gatherCardTaskeds;
    }

    public void setGatherCardTaskeds(ArrayList<GatherCardTaskInfo> gatherCardTaskeds) {
        this.gatherCardTaskeds = gatherCardTaskeds;
    }
}
