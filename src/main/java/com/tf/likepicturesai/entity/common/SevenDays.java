package com.tf.likepicturesai.entity.common;

/**
 * Element of AppConfig.signConfigV2; no member is read.
 */
public class SevenDays {
}
