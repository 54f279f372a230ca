/*
 * Singleton home-page button event; BaseClick sets name and aname to 影片集_更多.
 */
package com.solderia.light.app.utils.click

object VideoCollectionMoreClick : BaseClick("影片集_更多")
