/*
 * Empty class with no members, used here as the superclass of BoxAnswer.
 */
package com.tf.likepicturesai.entity.common;

public class BaseBean {}
