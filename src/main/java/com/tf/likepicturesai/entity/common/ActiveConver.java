/*
 * Plain mutable holder that pairs a coin count with an activity count, read and written through
 * the public fields or the matching accessors.
 */
package com.tf.likepicturesai.entity.common;

public class ActiveConver {

    public int coin;
    public int activity;

    public int getCoin() {
        return coin;
    }

    public int getActivity() {
        return activity;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }
}
