package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

/**
 * One channel of the area data with its servers as answers.
 */
public class PlayAreaInfo {

    public int id;
    public String question;
    public ArrayList<AreaInfo> answers;

    public static class AreaInfo {
        public int id;
        public int parentId;
        public String content;
    }
}
