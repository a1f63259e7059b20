package com.tf.likepicturesai.entity.common;

/**
 * One withdrawal. withdrawStatus: 0 under review, 1 done.
 */
public class WithdrawRecord {

    public String withdrawTime;
    public String withdrawNum;
    public int withdrawStatus;
}
