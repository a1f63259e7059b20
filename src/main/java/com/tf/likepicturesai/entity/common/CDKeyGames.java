/*
 * Groups a list of CDKeyItem entries with a leftFrozenTime, a ruleUrl and a userCoins count.
 * getList is the only getter that substitutes a value, handing back a fresh empty list when the
 * field is null. CDKeyItem is a non-static inner class, so each item is tied to an enclosing
 * CDKeyGames instance when created.
 */
package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

public class CDKeyGames {


    public ArrayList<CDKeyItem> list;
    public long leftFrozenTime;
    public String ruleUrl;
    public int userCoins;

    public long getLeftFrozenTime() {
        return leftFrozenTime;
    }

    /**
     * The empty list returned for a null field is not stored, so adding to it leaves the list
     * field null; otherwise the stored list itself is returned and changes to it are shared.
     */
    public ArrayList<CDKeyItem> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public int getUserCoins() {
        return userCoins;
    }

    public void setLeftFrozenTime(long leftFrozenTime) {
        this.leftFrozenTime = leftFrozenTime;
    }

    public void setList(ArrayList<CDKeyItem> list) {
        this.list = list;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public void setUserCoins(int userCoins) {
        this.userCoins = userCoins;
    }

    /**
     * Creating an item needs an outer instance, as in games.new CDKeyItem().
     */
    public class CDKeyItem {
        public long code;
        public String cvUrl;
        public String desc;
        public int hasChanged;
        public String icon;
        public String name;

        public int getHasChanged() {
            return hasChanged;
        }

        public void setHasChanged(int hasChanged) {
            this.hasChanged = hasChanged;
        }

        /**
         * needActivity and needCoins are declared after the hasChanged accessors but are ordinary
         * per-item fields like the ones above.
         */
        public int needActivity;
        public int needCoins;

        public long getCode() {
            return code;
        }

        public void setCode(long code) {
            this.code = code;
        }

        public String getCvUrl() {
            return cvUrl;
        }

        public void setCvUrl(String cvUrl) {
            this.cvUrl = cvUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNeedActivity() {
            return needActivity;
        }

        public void setNeedActivity(int needActivity) {
            this.needActivity = needActivity;
        }

        public int getNeedCoins() {
            return needCoins;
        }

        public void setNeedCoins(int needCoins) {
            this.needCoins = needCoins;
        }
    }
}
