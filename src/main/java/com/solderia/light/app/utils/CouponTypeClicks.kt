package com.solderia.light.app.utils

/**
 * The countdown dialog's names for the coupon click events, by coupon type: 1 is the 8-dollar
 * 24-hour coupon, 2 the 1-dollar and 3 the 5-dollar unpaid-order coupon.
 */
typealias CouponType1PayClick = CouponPurchaseClickA
typealias CouponType2PayClick = CouponPurchaseClickB
typealias CouponType3PayClick = CouponPurchaseClickC
typealias CouponType1CloseClick = CouponPurchaseClickD
typealias CouponType2CloseClick = CouponPurchaseClickE
typealias CouponType3CloseClick = CouponPurchaseClickF
