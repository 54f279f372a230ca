/*
 * Singleton home-page button event; BaseClick sets name and aname to 素材中心.
 */
package com.solderia.light.app.utils.click

object MaterialCenterClick : BaseClick("素材中心")
