/*
 * Gathers one collecting activity's data into one object: card lists, prize entries, task lists,
 * counts, an end time, and the prize's id, name and image. The list fields hold GatherCard,
 * GatherAward and GatherCardTaskInfo entries. Each of those types compares by id alone, so list
 * calls such as contains, indexOf or remove find entries by id. Getters hand back the stored lists
 * themselves, and fields that were never set stay null, except that getGiftImg turns a null into
 * "".
 */
package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

public class GatherInfo {

    public String attendMsg;
    /**
     * One of two card lists. Nothing here keeps it in step with collectCardList, so a card may
     * appear in either, both or neither.
     */
    public ArrayList<GatherCard> cardInfo;
    public ArrayList<GatherCard> collectCardList;
    public long endTime;
    /**
     * Kept as a string, unlike the int ids inside GatherCard and GatherAward, so comparing it with
     * those ids needs a conversion.
     */
    public String giftId;
    public String giftImg;
    /**
     * Null until set; getGiftInfo returns this reference directly, so callers must check for null
     * before iterating.
     */
    public ArrayList<GatherAward> giftInfo;
    public String giftName;
    public int mainId;
    public int power;
    public int powerfulCardNum;
    /**
     * One of two task lists with the same element type; userTaskInfos is filled and read
     * separately.
     */
    public ArrayList<GatherCardTaskInfo> taskInfo;
    /**
     * A plain count. Nothing here checks it against the size of either card list.
     */
    public int totalCardNum;
    public ArrayList<GatherCardTaskInfo> userTaskInfos;

    public String getAttendMsg() {
        return attendMsg;
    }

    public ArrayList<GatherCard> getCardInfo() {
        return cardInfo;
    }

    public ArrayList<GatherCard> getCollectCardList() {
        return collectCardList;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftImg() {
        // A null image reads as "", so a caller passing it to an image loader gets a non-null
        // string.
        return giftImg == null ? "" : giftImg;
    }

    public ArrayList<GatherAward> getGiftInfo() {
        return giftInfo;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getMainId() {
        return mainId;
    }

    public int getPower() {
        return power;
    }

    public int getPowerfulCardNum() {
        return powerfulCardNum;
    }

    public ArrayList<GatherCardTaskInfo> getTaskInfo() {
        return taskInfo;
    }

    public int getTotalCardNum() {
        return totalCardNum;
    }

    public ArrayList<GatherCardTaskInfo> getUserTaskInfos() {
        return userTaskInfos;
    }

    public void setAttendMsg(String attendMsg) {
        this.attendMsg = attendMsg;
    }

    public void setCardInfo(ArrayList<GatherCard> cardInfo) {
        // Stores the caller's list itself; later changes to that list show through getCardInfo.
        this.cardInfo = cardInfo;
    }

    public void setCollectCardList(ArrayList<GatherCard> collectCardList) {
        this.collectCardList = collectCardList;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftInfo(ArrayList<GatherAward> giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setMainId(int mainId) {
        this.mainId = mainId;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setPowerfulCardNum(int powerfulCardNum) {
        this.powerfulCardNum = powerfulCardNum;
    }

    public void setTaskInfo(ArrayList<GatherCardTaskInfo> taskInfo) {
        this.taskInfo = taskInfo;
    }

    public void setTotalCardNum(int totalCardNum) {
        this.totalCardNum = totalCardNum;
    }

    public void setUserTaskInfos(ArrayList<GatherCardTaskInfo> userTaskInfos) {
        this.userTaskInfos = userTaskInfos;
    }
}
