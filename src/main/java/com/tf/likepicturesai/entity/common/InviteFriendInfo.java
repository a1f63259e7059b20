/*
 * Wraps a list of invited friends and a change flag. The list starts empty, so getList returns
 * non-null unless setList is given null.
 */
package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

public class InviteFriendInfo {
    public ArrayList<InviteFriend> list = new ArrayList<>();
    /**
     * Only stored and read; this class never sets it when the list changes.
     */
    public boolean hasChanged;

    public ArrayList<InviteFriend> getList() {
        return list;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    public void setList(ArrayList<InviteFriend> list) {
        this.list = list;
    }

}
