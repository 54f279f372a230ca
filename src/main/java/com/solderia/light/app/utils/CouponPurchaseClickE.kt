/*
 * Close-action click event, same action name as the purchase events.
 */
package com.solderia.light.app.utils

object CouponPurchaseClickE : CouponClickEvent(
    aname = "用券购买",
    name = "下单未付费优惠券_1美元_关闭"
)
