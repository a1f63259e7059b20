/*
 * Holds a coin amount together with a string key, read and written through public fields or plain
 * accessors without checks.
 */
package com.tf.likepicturesai.entity.common;

public class AnswerAward {

    public int coins;
    public String coinsKey;

    public int getCoins() {
        return coins;
    }

    public String getCoinsKey() {
        return coinsKey;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCoinsKey(String coinsKey) {
        this.coinsKey = coinsKey;
    }
}
