/*
 * Wraps SharedPreferences for typed reads and writes. Short overloads use the stored Application
 * and one private file. Long overloads take the app and file name and first check that the app is
 * non-null and the key is not blank; if not, a read returns a zero-like default and a write is
 * skipped. Until init stores an Application, every read gives its default and every write is
 * dropped.
 */
package com.hd.loginlib.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {

    private var preferenceName = "com.solderia.light_preferences"
    private var application:Application? = null

    /**
     * name is a non-null String at every call, so in practice this checks only app.
     */
    private fun checkArgs(app: Application?, key: Any?): Boolean = app.isNotNull() && key.isNotNull()

    private fun checkKeyArgs(app: Application?, name: String, key: String): Boolean =
        checkArgs(app, name) && isNotBlankText(key)

    private fun checkValueArgs(app: Application?, name: String, key: String, value: String): Boolean =
        checkKeyArgs(app, name, key) && isNotBlankText(value)

    // 去掉首尾控制字符和空格后仍非空
    private fun isNotBlankText(text: String?): Boolean =
        text.isNotNull() && text!!.trim { it <= ' ' }.isNotEmpty()

    /**
     * Reads false when the key is missing.
     */
    fun getBoolean(
        key: String): Boolean = getBoolean(application, preferenceName, key, false)

    fun getBoolean(
        key: String,value:Boolean): Boolean = getBoolean(application, preferenceName, key, value)

    fun getBoolean(
            app: Application?,
            name: String,
            key: String,
            defaultValue: Boolean,
    ): Boolean =
        if (checkKeyArgs(app, name, key)) {
            // The default is returned both when the arguments fail the check and when the key is
            // absent.
            getPreferences(app, name).getBoolean(key, defaultValue)

        } else {
            defaultValue
        }
    fun getInt(
        key: String): Int = getInt(application, preferenceName, key)
    fun getInt(
            app: Application?,
            name: String,
            key: String,
    ): Int =
            if (checkKeyArgs(app, name, key)) {
                // Missing keys and failed checks both read as 0, so a stored 0 cannot be told
                // apart from no value.
                getPreferences(app, name).getInt(key, 0)
            } else {
                0
            }

    fun getLong(
            key: String): Long = getLong(application, preferenceName, key)
    fun getLong(
            app: Application?,
            name: String,
            key: String,
    ): Long =
            if (checkKeyArgs(app, name, key)) {
                getPreferences(app, name).getLong(key, 0L)
            } else {
                0L
            }
    /**
     * Throws when application is null. The get and put methods reach it only after checkKeyArgs,
     * so only direct callers can hit this.
     */
    fun getPreferences(application: Application?, name: String): SharedPreferences =
        application?.getSharedPreferences(name, Context.MODE_PRIVATE)
            ?: throw RuntimeException("Application was null, please check this.")

    fun getString(
            key: String): String = getString(application, preferenceName, key)
    fun getString(
            app: Application?,
            name: String,
            key: String,
    ): String =
            if (checkKeyArgs(app, name, key)) {
                // Strings are trimmed of leading and trailing characters up to space, both here
                // and on write. A missing key gives an empty string.
                getPreferences(app, name).getString(key, "")!!.trim { it <= ' ' }
            } else {
                ""
            }

    fun init(application: Application?){
        // A null argument leaves any earlier Application in place.
        if(application ==null) return
        this.application = application
    }

    fun putBoolean(
        key: String, value: Boolean) =
        putBoolean(application, preferenceName, key,value)
    fun putBoolean(
        app: Application?,
        name: String,
        key: String,
        Boolean: Boolean,
    ) {
        if (checkKeyArgs(app, name, key)) {
            // apply() updates the in-memory map at once and writes to disk in the background.
            getPreferences(app, name).edit().putBoolean(key, Boolean).apply()
        }
    }

    fun putInt(
        key: String, value: Int) =
        putInt(application, preferenceName, key,value)
    fun putInt(
        app: Application?,
        name: String,
        key: String,
        Int: Int,
    ) {
        if (checkKeyArgs(app, name, key)) {
            getPreferences(app, name).edit().putInt(key, Int).apply()
        }
    }

    fun putLong(
        key: String, value: Long) =
        putLong(application, preferenceName, key,value)
    fun putLong(
        app: Application?,
        name: String,
        key: String,
        Long: Long,
    ) {
        if (checkKeyArgs(app, name, key)) {
            getPreferences(app, name).edit().putLong(key, Long).apply()
        }
    }

    fun putString(
        key: String, value: String) =
        putString(application, preferenceName, key, value)
    fun putString(
            app: Application?,
            name: String,
            key: String,
            string: String,
    ) {
        // Unlike the other puts, a blank value is rejected too, so an empty or whitespace-only
        // string never overwrites an existing entry.
        if (checkValueArgs(app, name, key, string)) {
            getPreferences(app, name).edit().putString(key, string.trim { it <= ' ' }).apply()
        }
    }

    /**
     * One-argument forms read and written under the same file as getInt/putInt and the others.
     */
    fun getFlag(key: String): Boolean = getBoolean(key)

    /**
     * The numbered variants forward to the one-argument forms.
     */
    fun getBoolean2(key: String, value: Boolean): Boolean = getBoolean(key, value)

    fun putBoolean2(key: String, value: Boolean) = putBoolean(key, value)

    fun getInt2(key: String): Int = getInt(key)

    fun putInt2(key: String, value: Int) = putInt(key, value)

    fun getLong2(key: String): Long = getLong(key)

    fun putLong2(key: String, value: Long) = putLong(key, value)

    fun getString2(key: String): String = getString(key)

    private fun Any?.isNotNull(): Boolean = this != null
}
