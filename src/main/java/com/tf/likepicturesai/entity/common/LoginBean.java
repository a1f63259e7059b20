package com.tf.likepicturesai.entity.common;

/**
 * What JsBridge.loadUserData hands to web pages, as JSON with these field names.
 */
public class LoginBean {

    public String userAgent;
    public String token;
    public String userId;

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
