package com.hd.loginlib.data.model

/**
 * <br></br>
 * Description:月会员套餐(原价:38)
 */
object MonthVipPkg : Pkg(690, 38.0)
