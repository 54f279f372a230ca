/*
 * Singleton home-page button event; BaseClick sets name and aname to 调整画布.
 */
package com.solderia.light.app.utils.click

object AdjustCanvasClick : BaseClick("调整画布")
