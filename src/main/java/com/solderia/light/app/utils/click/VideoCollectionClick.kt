/*
 * Singleton home-page button event; BaseClick sets name and aname to 影片集.
 */
package com.solderia.light.app.utils.click

object VideoCollectionClick : BaseClick("影片集")
