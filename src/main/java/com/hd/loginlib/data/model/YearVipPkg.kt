/*
 * A single shared Pkg instance whose constructor values are fixed at 689 and 88.0.
 */
package com.hd.loginlib.data.model

object YearVipPkg : Pkg(
    689, 88.0)
