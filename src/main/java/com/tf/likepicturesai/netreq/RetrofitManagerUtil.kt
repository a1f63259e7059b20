/*
 * Builds Retrofit service proxies that share one lazily built OkHttpClient. Callers register
 * interceptors and converter factories with the chainable add methods. getInstance then builds a
 * new Retrofit on every call, using the current baseUrl, the scalars converter, the registered
 * factories and the shared client. Interceptors are read only when the client is first built, so
 * they must be added before the first getInstance or getHttpClient call.
 */
package com.tf.likepicturesai.netreq

import app.config.AppConfig2
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitManagerUtil {
    var mDebug = AppConfig2.accessor.isDebug()
    private val interceptors = mutableListOf<Interceptor>()
    private val converterFactories = mutableListOf<Converter.Factory>()
    // The system property app.baseUrl (see README) points the app at another backend, e.g. the local
    // replacement in stubs/; the fixed address is the default.
    private val configuredBaseUrl: String = System.getProperty("app.baseUrl") ?: "http://203.0.113.10:22000/"
    /**
     * This is shared by every caller. getInstance resets it to configuredBaseUrl only when mDebug
     * is true, so outside debug any reassignment stays in effect.
     */
    var baseUrl = configuredBaseUrl

    fun addInterceptor(interceptor: Interceptor): RetrofitManagerUtil {
        interceptors.add(interceptor)
        return this
    }

    fun addConverterFactory(factory: Converter.Factory): RetrofitManagerUtil {
        converterFactories.add(factory)
        return this
    }

    private val okHttpClient: OkHttpClient by lazy {
        // the logger only reads the debug flag and discards every message
        val logging = HttpLoggingInterceptor { mDebug }
        logging.level =
            HttpLoggingInterceptor.Level.BODY

        val builder = OkHttpClient.Builder()

        // Registered interceptors run in the order they were added, ahead of the logging
        // interceptor added below.
        interceptors.forEach {
            builder.addInterceptor(it)
        }

        builder.
        addInterceptor(logging)
            .retryOnConnectionFailure(true)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
        .build()
    }


    fun <T> getInstance(service: Class<T>): T {
        if (mDebug) {
            baseUrl = configuredBaseUrl
        }

        val builder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //  配置回调库，采用RxJava
        .addConverterFactory(ScalarsConverterFactory.create())
        // Retrofit asks converters in the order they were added, so the scalars factory handles
        // String and primitive types before any registered factory sees them.
        converterFactories.forEach {
            builder.addConverterFactory(it)
        }

        return builder.client(okHttpClient)
            .baseUrl(baseUrl) // 统一的请求域名
            .build().create(service)
    }

    fun getHttpClient() = okHttpClient


    private val services: HashMap<String, Any> = HashMap()
}
