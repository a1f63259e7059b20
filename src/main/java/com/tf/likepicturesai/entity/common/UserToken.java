package com.tf.likepicturesai.entity.common;

/**
 * Reply of the device, SMS and one-key logins.
 */
public class UserToken {

    public int userId;
    public boolean isNewUser;
    public String token;
}
