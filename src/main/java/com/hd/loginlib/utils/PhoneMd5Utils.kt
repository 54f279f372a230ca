/*
 * Holds two independent string helpers: a format check for mainland-China mobile numbers and an
 * MD5 digest written as lowercase hex. They share no state and can be called in any order.
 */
package com.hd.loginlib.utils

import android.text.TextUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Matcher
import java.util.regex.Pattern

object PhoneMd5Utils {

    /**
     * 判断手机号码是否不是有效的中国大陆手机号码
     *
     * 该方法通过正则表达式验证手机号码是否符合中国大陆手机号码的格式。
     *
     * @param number 待验证的手机号码字符串
     * @return true 表示号码无效，false 表示号码有效
     */
    fun isInvalidPhoneNumber(number: String): Boolean {
        //检测字符串是否为空，或长度不为11
        if (TextUtils.isEmpty(number) || number.length != 11) {
            return true
        }
        // Each prefix alternative covers the first three digits and \d{8} covers the remaining
        // eight, so 13812345678 matches through 13[0-9].
        val pattern =
            "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[01235678])|(18[0-9])|(19[189]))\\d{8}\$"
        val p =
            Pattern.compile(pattern)
        val m: Matcher = p.matcher(number)
        return !m.matches()
    }

    fun md5(sSecret: String): String {
        try {
            var buffer: StringBuilder? = null
            val bmd5: MessageDigest = MessageDigest.getInstance("MD5")
            bmd5.update(sSecret.toByteArray())
            var i: Int
            buffer = StringBuilder()
            for (b in bmd5.digest()) {
                i = b.toInt()
                // Kotlin bytes are signed, so -1 becomes 255 here. Values below 16 get a leading
                // zero, which makes every byte exactly two hex digits: 10 gives "0a" and 255 gives
                // "ff", for 32 characters in all.
                if (i < 0) {
                    i += 256
                }
                if (i < 16) {
                    buffer.append("0")
                }
                buffer.append(Integer.toHexString(i))
            }
            val result: String = buffer.toString()
            return result
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Returns an empty string only when the MD5 algorithm is unavailable.
        return ""
    }
}
