/*
 * Singleton home-page button event; BaseClick sets name and aname to 教程.
 */
package com.solderia.light.app.utils.click

object TutorialClick : BaseClick("教程")
