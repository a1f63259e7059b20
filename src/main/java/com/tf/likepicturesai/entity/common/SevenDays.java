package com.tf.likepicturesai.entity.common;

/**
 * An entry of AppConfig.signConfigV2; nothing reads its members.
 */
public class SevenDays {
}
