/*
 * Singleton Pkg that passes 689 and 19.99 to the Pkg constructor.
 */
package com.hd.loginlib.data.model

object GoogleYearVipPkg : Pkg(689, 19.99)
