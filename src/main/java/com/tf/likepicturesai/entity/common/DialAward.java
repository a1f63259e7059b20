/*
 * Carries one prize entry as four strings (prize id, icon, message and type), each with a plain
 * getter and setter. Anything beyond these fields and accessors is inherited from BaseBean.
 */
package com.tf.likepicturesai.entity.common;

public class DialAward extends BaseBean {


    public String prizeId;
    public String showIcon;
    public String showMsg;
    /**
     * A string rather than a number, so code that tests the type must compare with equals, not ==.
     */
    public String type;

    public String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
