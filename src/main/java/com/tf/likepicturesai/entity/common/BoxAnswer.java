/*
 * Holds five int counters (gdBox, cuBox, slBox, leftTimes, leftResurs) with plain getters and
 * setters; each starts at 0 and no setter rejects negative values.
 */
package com.tf.likepicturesai.entity.common;

/**
 * Extending BaseBean adds no fields or methods, since BaseBean is empty.
 */
public class BoxAnswer extends BaseBean{

    public int gdBox;
    public int cuBox;
    public int slBox;
    public int leftTimes;
    public int leftResurs;

    public int getGdBox() {
        return gdBox;
    }

    public int getCuBox() {
        return cuBox;
    }

    public int getSlBox() {
        return slBox;
    }

    public int getLeftTimes() {
        return leftTimes;
    }

    public int getLeftResurs() {
        return leftResurs;
    }

    public void setGdBox(int gdBox) {
        this.gdBox = gdBox;
    }

    public void setCuBox(int cuBox) {
        this.cuBox = cuBox;
    }

    public void setSlBox(int slBox) {
        this.slBox = slBox;
    }

    public void setLeftTimes(int leftTimes) {
        this.leftTimes = leftTimes;
    }

    public void setLeftResurs(int leftResurs) {
        this.leftResurs = leftResurs;
    }
}
