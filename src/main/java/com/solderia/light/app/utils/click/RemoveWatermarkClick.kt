/*
 * Singleton home-page button event; BaseClick sets name and aname to 去除水印.
 */
package com.solderia.light.app.utils.click

object RemoveWatermarkClick : BaseClick("去除水印")
