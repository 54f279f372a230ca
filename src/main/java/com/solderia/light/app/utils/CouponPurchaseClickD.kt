/*
 * Singleton coupon click event whose name marks a close action.
 */
package com.solderia.light.app.utils

object CouponPurchaseClickD : CouponClickEvent(
    aname = "用券购买",
    name = "24小时未付费促单优惠券_8美元_关闭"
)
