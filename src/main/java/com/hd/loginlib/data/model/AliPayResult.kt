/*
 * Wraps a raw payment result map, copying three known keys into read-only properties for callers
 * and for logging.
 */
package com.hd.loginlib.data.model

import android.text.TextUtils

class AliPayResult(rawResult: Map<String, String>?) {

    /**
     * 返回码
     * @return 返回码
     */
    var resultStatus: String? = null
        private set

    /**
     * 结果
     * @return 结果
     */
    var result: String? = null
        private set

    /**
     * 失败提示
     * @return  失败提示
     */
    var memo: String? = null
        private set

    /**
     * A null map leaves all three properties null; keys other than the three listed are ignored,
     * and a property stays null if its key is absent.
     */
    init {
        rawResult?.run {
            for (key in keys) {
                when {
                    TextUtils.equals(key, "resultStatus") -> resultStatus = get(key)
                    TextUtils.equals(key, "result") -> result = get(key)
                    TextUtils.equals(key, "memo") -> memo = get(key)
                }
            }
        }
    }

    /**
     * The braces are literal text, so a missing field prints as {null}.
     */
    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }

}
