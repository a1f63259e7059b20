package com.tf.likepicturesai.entity.common;

/**
 * Reply of the AI image calls: the absolute URL of the result image.
 */
public class PlayAiResult {

    public String resultUrl = "";
}
