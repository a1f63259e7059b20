package com.tf.likepicturesai.entity.common;

/**
 * One template of a play, read by Gson from the asset JSON. cartoonTaskDef takes the result URL once
 * a picture is made; requestKey holds the URL it is downloaded by.
 */
public class PlayItemInfo {

    public String cartoonTaskDef = "";
    public String requestKey = "";
    public String cartoonPersonDef = "";
    public String cartoonAvatar = "";
    public String cartoonName = "";
    public boolean isSelected;
}
