package com.tf.likepicturesai.entity.common;

import java.io.Serializable;

/**
 * The signed-in user as userInfo returns it. Serializable because ConversionInfo holds a list of
 * users.
 */
public class User implements Serializable {

    public int id;
    public String avatar = "";
    public String nickname;
    public String wxOpenid = "";
    public String equitiesCode;

    public String getEquitiesCode() {
        return equitiesCode;
    }
}
