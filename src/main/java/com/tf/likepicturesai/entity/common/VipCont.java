package com.tf.likepicturesai.entity.common;

/**
 * One VIP offer. vipType: 1 lifetime, 2 monthly, 3 quarterly.
 */
public class VipCont {

    public String vipName;
    public int vipType;
    public String vipMonthPrice;
    public String vipPrice;
    public boolean isSelected;
}
