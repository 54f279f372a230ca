/*
 * Declares eight parameterless fetch operations, each returning a Command<Any>, so callers must
 * cast whatever result they receive.
 */
package com.hd.loginlib.request

import com.hd.lib_base.command.Command

interface ConfigDataSource {
    fun getLogs(): Command<Any>
    fun getHistory(): Command<Any>
    fun getCards(): Command<Any>
    fun getJournal(): Command<Any>
    fun getPayments(): Command<Any>
    fun getAccounts(): Command<Any>
    fun getGoods(): Command<Any>
    fun getFavorites(): Command<Any>
}
