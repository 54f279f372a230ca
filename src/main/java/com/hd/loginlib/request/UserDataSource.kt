/*
 * Declares six parameterless fetch operations, each returning a Command<Any> whose result callers
 * must interpret themselves.
 */
package com.hd.loginlib.request

import com.hd.lib_base.command.Command

interface UserDataSource {
    fun getCoupons(): Command<Any>
    fun getProfile(): Command<Any>
    fun getOrders(): Command<Any>
    fun getTickets(): Command<Any>
    fun getVouchers(): Command<Any>
    fun getMessages(): Command<Any>
}
