/*
 * Singleton home-page button event; BaseClick sets name and aname to 剪辑.
 */
package com.solderia.light.app.utils.click

object EditClick : BaseClick("剪辑")
