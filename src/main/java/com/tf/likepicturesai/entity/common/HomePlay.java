/*
 * Holds one entry's id, logo link and type string, with plain accessors. It has no equals
 * override, so two instances with the same id are still different objects in lists and sets.
 */
package com.tf.likepicturesai.entity.common;

public class HomePlay {
    public int id;
    public String playLogo;
    public String playType;

    public int getId() {
        return id;
    }

    public String getPlayLogo() {
        return playLogo;
    }

    public String getPlayType() {
        return playType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayLogo(String playLogo) {
        this.playLogo = playLogo;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
