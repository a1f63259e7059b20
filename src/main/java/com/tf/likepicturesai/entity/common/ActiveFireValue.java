/*
 * Mutable holder of several related numbers: double egg values, an int fire value with its
 * maximum, a zero flag and a float leftRate. Each setter stores its value as given, so nothing
 * here keeps fireValue within maxFireValue or bounds leftRate.
 */
package com.tf.likepicturesai.entity.common;

public class ActiveFireValue {

    public int chooseEgg;
    public double eggZero;
    public double eggBigValue;
    public double eggValue;
    public int fireValue;
    public int maxFireValue;
    /**
     * The field and its getter share the name isZero, which Java allows because fields and methods
     * live in separate namespaces. Bean tools that follow getter and setter names see this as a
     * property called zero, since the setter is setZero.
     */
    public boolean isZero;
    public float leftRate;

    public int getChooseEgg() {
        return chooseEgg;
    }

    public double getEggZero() {
        return eggZero;
    }

    public double getEggBigValue() {
        return eggBigValue;
    }

    public double getEggValue() {
        return eggValue;
    }

    public int getFireValue() {
        return fireValue;
    }

    public int getMaxFireValue() {
        return maxFireValue;
    }

    public boolean isZero() {
        return isZero;
    }

    public float getLeftRate() {
        return leftRate;
    }

    public void setChooseEgg(int chooseEgg) {
        this.chooseEgg = chooseEgg;
    }

    public void setEggZero(double eggZero) {
        this.eggZero = eggZero;
    }

    public void setEggBigValue(double eggBigValue) {
        this.eggBigValue = eggBigValue;
    }

    public void setEggValue(double eggValue) {
        this.eggValue = eggValue;
    }

    public void setFireValue(int fireValue) {
        this.fireValue = fireValue;
    }

    public void setMaxFireValue(int maxFireValue) {
        this.maxFireValue = maxFireValue;
    }

    /**
     * This setter writes the isZero field directly, because the parameter named zero does not
     * shadow it.
     */
    public void setZero(boolean zero) {
        isZero = zero;
    }

    public void setLeftRate(float leftRate) {
        this.leftRate = leftRate;
    }
}
