/*
 * Turns outgoing form-encoded requests into a JSON body that carries the original fields plus
 * device id, product info, fixed device markers, a server-adjusted timestamp and an MD5 signature.
 * Requests are rewritten only while AppSession is valid, meaning both ids are set and the clock
 * offset is within a second; all other requests pass through unchanged.
 */
package com.hd.loginlib.network

import com.google.gson.Gson
import com.hd.loginlib.utils.PhoneMd5Utils
import com.hd.loginlib.utils.SignatureUtils

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.IOException
import java.util.HashMap

// Re-sends form requests as signed JSON once the session is ready.
class SignatureInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        var request = chain.request()
        if (request.body is FormBody) {
            val formBody = request.body as FormBody?
            val map = HashMap<String, Any>()
            if (AppSession.isValid) {
                if (formBody != null && formBody.size != 0) {
                    for (i in 0 until formBody.size) {
                        map[formBody.name(i)] = formBody.value(i)
                    }
                }
                map["deviceid"] = AppSession.deviceId!!
                // Payment-order calls keep whatever productinfo the form sent, or none; any other
                // path gets the session value unless the form already supplied one.
                if (!request.url.encodedPath.endsWith("/api/v4/payapporder")) {
                    if (!map.containsKey("productinfo")) {
                        map["productinfo"] = AppSession.productInfo!!
                    }
                }
                map["deviceos"] = "android"
                map["devicetype"] = "app"
                // Seconds since the epoch shifted by the stored offset; for example, local time
                // 1700000000 with an offset of -300 gives 1699999700.
                map["timestamp"] =
                    System.currentTimeMillis() / 1000 + AppSession.timeDiffValue
                // The sign string is built before datasign is added, so the signature covers every
                // other field, including timestamp and the device values.
                val signString = SignatureUtils.buildSignString(map)
                map["datasign"] = PhoneMd5Utils.md5(signString)

                val requestBuilder = request.newBuilder()
                // post() replaces the form body and keeps the other headers, while Content-Type
                // now comes from the JSON body.
                requestBuilder.post(
                    Gson().toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
                request = requestBuilder.build()
            }

        }
        return chain.proceed(request)
    }
}
