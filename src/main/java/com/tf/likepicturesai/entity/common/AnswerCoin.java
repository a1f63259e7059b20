/*
 * Holds a coin amount, its string key and an int doubleCount. These are the same coins and
 * coinsKey fields as AnswerAward plus that one count, all stored exactly as given.
 */
package com.tf.likepicturesai.entity.common;

public class AnswerCoin {

    public int coins;
    public String coinsKey;
    public int doubleCount;

    public int getCoins() {
        return coins;
    }

    public String getCoinsKey() {
        return coinsKey;
    }

    public int getDoubleCount() {
        return doubleCount;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCoinsKey(String coinsKey) {
        this.coinsKey = coinsKey;
    }

    public void setDoubleCount(int doubleCount) {
        this.doubleCount = doubleCount;
    }
}
