/*
 * Singleton home-page button event; BaseClick sets name and aname to 画面裁切.
 */
package com.solderia.light.app.utils.click

object TransitionClick : BaseClick("画面裁切")
