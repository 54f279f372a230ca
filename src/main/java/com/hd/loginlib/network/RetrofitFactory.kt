/*
 * Builds a Retrofit instance for a given base URL. Its HTTP client runs every call through
 * SignatureInterceptor, retries on connection failure and limits connect, read and write to 30
 * seconds each, and Moshi parses JSON.
 */
package com.hd.loginlib.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitFactory {

    fun createRetrofit(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder().apply {
            // Application interceptor: it runs once per call, before connection retries, so a
            // retry resends the already signed body.
            addInterceptor(SignatureInterceptor())
            retryOnConnectionFailure(true)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .client(client)
            .build()
    }
}
