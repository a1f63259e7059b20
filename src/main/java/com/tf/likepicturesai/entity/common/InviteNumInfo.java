/*
 * Holds three invitation counts. Each is set on its own, and nothing here checks that
 * totalInvitedNum equals hasActiveNum plus noActiveNum. Every field defaults to 0 until set.
 */
package com.tf.likepicturesai.entity.common;

public class InviteNumInfo {
    public int hasActiveNum;
    public int noActiveNum;
    public int totalInvitedNum;

    public int getHasActiveNum() {
        return hasActiveNum;
    }

    public int getNoActiveNum() {
        return noActiveNum;
    }

    public int getTotalInvitedNum() {
        return totalInvitedNum;
    }

    public void setHasActiveNum(int hasActiveNum) {
        this.hasActiveNum = hasActiveNum;
    }

    public void setNoActiveNum(int noActiveNum) {
        this.noActiveNum = noActiveNum;
    }

    public void setTotalInvitedNum(int totalInvitedNum) {
        this.totalInvitedNum = totalInvitedNum;
    }

}
