/*
 * Singleton Pkg that passes the same 690 as MonthVipPkg, with 5.99.
 */
package com.hd.loginlib.data.model

object GoogleMonthVipPkg : Pkg(690, 5.99)
