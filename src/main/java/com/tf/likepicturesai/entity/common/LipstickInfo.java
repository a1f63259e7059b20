/*
 * Groups three lists: prize entries, level entries and message strings. Each list is null until
 * set, and getters return the stored references. The nested LevelInfo is an inner class, not a
 * static one, so each instance holds a reference to a LipstickInfo.
 */
package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

public class LipstickInfo {
    /**
     * Holds LipstickAward entries, which compare by string id, so list contains or remove match on
     * id.
     */
    public ArrayList<LipstickAward> listGift;
    public ArrayList<LevelInfo> listLevel;
    public ArrayList<String> msgList;

    public ArrayList<LipstickAward> getListGift() {
        return listGift;
    }

    public ArrayList<LevelInfo> getListLevel() {
        return listLevel;
    }

    public ArrayList<String> getMsgList() {
        return msgList;
    }

    public void setListGift(ArrayList<LipstickAward> listGift) {
        this.listGift = listGift;
    }

    public void setListLevel(ArrayList<LevelInfo> listLevel) {
        this.listLevel = listLevel;
    }

    public void setMsgList(ArrayList<String> msgList) {
        this.msgList = msgList;
    }


    /**
     * Non-static, so creating one needs an enclosing instance, as in outer.new LevelInfo(); each
     * instance keeps that outer LipstickInfo alive.
     */
    public class LevelInfo {
        public int id;
        public int num;

        public int getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

    }
}
