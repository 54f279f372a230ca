/*
 * Singleton home-page button event; BaseClick sets name and aname to 视频合并.
 */
package com.solderia.light.app.utils.click

object MergeVideoClick : BaseClick("视频合并")
