/*
 * Singleton home-page button event; BaseClick sets name and aname to 截取视频.
 */
package com.solderia.light.app.utils.click

object CutVideoClick : BaseClick("截取视频")
