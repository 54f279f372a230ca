/*
 * Holds one process-wide mutable flag, false until some caller sets it.
 */
package com.hd.loginlib.data

object AppConfig {

    //是否折扣活动
    var discountActivity = false
}
