/*
 * Singleton home-page button event; BaseClick sets name and aname to 添加字幕.
 */
package com.solderia.light.app.utils.click

object AddSubtitleClick : BaseClick("添加字幕")
