/*
 * Gathers fixed key strings in one object so that every write and read of a stored setting uses
 * identical text; a changed constant no longer matches entries saved under its previous text.
 */
package com.hd.loginlib.data.model.config

object SpKey {

    const val KEY_IS_FIRST = "isFirst"

    const val KEY_AGREED = "agreed"

    const val KEY_SHOW_BANNER = "showBanner"

    const val KEY_GOOGLE_PURSE = "googlePurse"

    const val KEY_SHOW_EXAMPLE = "showExample"

    const val KEY_LAST_TIME_SHOW_VIP_DIALOG = "lastTimeShowVipDialog"

    const val KEY_BANNER_RESPONSE = "bannerResponse"

    const val KEY_LAUNCH_TIMES = "launchTimes"

    const val QQ_GROUP_VISIT = "qqGroupVisit"

    const val KEY_COUPON_USED = "couponUsed"
}
