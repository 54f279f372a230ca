/*
 * Signs request parameters: signParams merges the caller's params with device, time and product
 * fields in a key-sorted map, builds the sign string from it and adds its MD5 as datasign. The
 * result is null when the session is invalid or no params are given.
 */
package com.hd.loginlib.utils

import com.hd.loginlib.network.AppSession
import java.util.TreeMap

object SignatureUtils {

    private object ArgumentKeyComparator : java.util.Comparator<String> {

        override fun compare(s: String, s2: String): Int {
            return s.compareTo(s2)
        }
    }

    private object ParamKeyComparator : java.util.Comparator<String> {

        override fun compare(s: String, s2: String) : Int{
            return s.compareTo(s2)
        }
    }
    
    /**
     * 构建签名字符串
     */
    fun buildSignString(arguments: Map<String, Any>): String {
        val keyList: MutableList<String> = ArrayList(arguments.keys)
        keyList.sortWith(ArgumentKeyComparator)
        val builder = StringBuilder()
        for (key in keyList) {
            if (arguments[key] == null) {
                continue
            }
            // Pairs are joined as key=value after a leading &, which is stripped below; {a=1, b=2}
            // becomes a=1&b=2 followed directly by the fixed suffix, with no separator.
            builder.append("&").append(key).append("=").append(arguments[key])
        }
        builder.append("YOUR_SIGN_SALT")
        val result = builder.toString()
        return if (result.startsWith("&")) {
            result.replaceFirst(("&").toRegex(), "")
        } else result
    }
    
    /**
     * 签名请求参数
     */
    fun signParams(params: Map<String, Any>?): Map<String, Any>? {
        if (!AppSession.isValid || params == null) {
            return null
        }
        val finalParams: MutableMap<String, Any> = TreeMap(ParamKeyComparator)
        finalParams.putAll(params)
        // These keys overwrite any caller values of the same name. deviceId and productInfo must
        // be non-null here, or !! throws.
        finalParams["deviceid"] = AppSession.deviceId!!
        finalParams["timestamp"] = System.currentTimeMillis() / 1000 + AppSession.timeDiffValue
        finalParams["productinfo"] = AppSession.productInfo!!
        finalParams["deviceos"] = "android"
        var requestString = ""
        for ((key, value) in finalParams) {
            requestString = "$requestString$key=$value&"
        }
        val needSigned = buildSignString(finalParams)
        finalParams["datasign"] = PhoneMd5Utils.md5(needSigned)
        return finalParams
    }
}
