/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.hd.loginlib.utils.export

object ExportHolder
