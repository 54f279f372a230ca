/*
 * Singleton home-page button event; BaseClick sets name and aname to VIP按钮_首页.
 */
package com.solderia.light.app.utils.click

object VipButtonHomeClick : BaseClick("VIP按钮_首页")
