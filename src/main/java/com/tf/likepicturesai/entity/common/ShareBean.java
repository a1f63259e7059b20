package com.tf.likepicturesai.entity.common;

/**
 * What ShareDialog shares; shareType is set by the button tapped (1, 2 or 3).
 */
public class ShareBean {

    public String shareTitle;
    public String shareDescription;
    public String shareUrl;
    public int shareType;
}
