package com.tf.likepicturesai.netreq.callback;

/**
 * The observers in this package never produce STATE_UNKNOWN.
 */
public enum ResultState {
    STATE_UNKNOWN, STATE_SUCCESS, STATE_FAIL, STATE_NO_NET, STATE_SERVICE_ERROR
}
