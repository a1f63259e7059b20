package com.tf.likepicturesai.entity.common;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it (userInfo) and CommonInfo stores it (JSON).
 */
public class User implements Serializable {

    public int id;
    public String nickname = "";
    public String avatar = "";
    public String wxOpenid = "";
    public String equitiesCode = "";

    public String getEquitiesCode() {
        return equitiesCode;
    }
}
