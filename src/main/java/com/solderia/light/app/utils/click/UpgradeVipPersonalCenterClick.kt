/*
 * Keeps BaseClick's labels, type and MainActivity position, but reports the title 个人中心 instead of
 * 首页.
 */
package com.solderia.light.app.utils.click

class UpgradeVipPersonalCenterClick : BaseClick("升级VIP会员_个人中心") {
    override fun getHd_title(): String {
        return "个人中心"
    }
}
