/*
 * Retrofit converter factory that holds one Gson instance. Every response type is decoded by
 * XMSGsonResBodyConverter. Every request body type gets a Gson TypeAdapter that is passed to
 * XMSGsonReqBodyConverter.
 */
package com.tf.likepicturesai.netreq.load;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class XMSGsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    public static XMSGsonConverterFactory create() {
        // Uses a default Gson with no custom adapters.
        return create(new Gson());
    }

    public static XMSGsonConverterFactory create(Gson gson) {
        // Rejects null at once, so the failure shows up at setup rather than at the first request.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        } else {
            return new XMSGsonConverterFactory(gson);
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter (Type type, Annotation[] annotations, Retrofit retrofit) {
        // The annotations and the Retrofit instance are ignored, so every response body, whatever
        // its declared type, goes through the same decoding.
        return new XMSGsonResBodyConverter(this.gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter (Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));

        return new XMSGsonReqBodyConverter(this.gson, adapter);
    }

    public XMSGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }
}
