/*
 * Response envelope with a nullable code, message and generic data payload, plus a track id that
 * defaults to an empty string. The converter builds it from the server reply, and the observer
 * routes on isSuccess.
 */
package com.tf.likepicturesai.netreq.load;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonData<T> {

    @Nullable
    public String message;

    @Nullable
    public Integer code;

    @Nullable
    public T data;

    @NotNull
    public String trackId = "";

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final Integer getCode() {
        return this.code;
    }

    public final void setCode(@Nullable Integer code) {
        this.code = code;
    }

    @Nullable
    public final T getData() {
        return this.data;
    }

    public final void setData(@Nullable T data) {
        this.data = data;
    }

    @NotNull
    public final String getTrackId() {
        return trackId;
    }

    public final void setTrackId(@NotNull String trackId) {
        this.trackId = trackId;
    }

    /**
     * Success means the code is exactly 200 or 0; a null code gives false, and so does 401.
     */
    public final boolean isSuccess() {
        boolean success;
        Integer code = this.code;
        if ((code != null && code == 200) || (code != null && code == 0)) {
            success = true;
        }
        else {
            success = false;
        }

        return success;
    }

}
