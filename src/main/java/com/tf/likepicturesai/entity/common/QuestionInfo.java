package com.tf.likepicturesai.entity.common;

/**
 * Element of AnswerBoxOfficial's lists; no member is read.
 */
public class QuestionInfo {
}
