package com.hd.loginlib.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object RetrofitFactory {

    fun createRetrofit(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder().apply {
            addInterceptor(SignatureInterceptor())
            retryOnConnectionFailure(true)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(k.a0.b.a.a())
            .client(client)
            .build()
    }
}
