/*
 * Declares two parameterless fetch operations, each returning an untyped Command<Any>.
 */
package com.hd.loginlib.request

import com.hd.lib_base.command.Command

interface SessionDataSource {
    fun getAddresses(): Command<Any>
    fun getQuestions(): Command<Any>
}
