/*
 * Base result listener whose onCompleted does nothing until a subclass overrides it.
 */
package com.tf.likepicturesai.netreq.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 异步请求结果回调类
 */
public class ResultCallBack<R> {

    public void onCompleted(@NotNull ResultState state) {

    }

}
