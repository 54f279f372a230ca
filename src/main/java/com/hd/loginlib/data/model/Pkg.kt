/*
 * Pairs an integer id with a Double amount; the class is open, so it can be subclassed.
 */
package com.hd.loginlib.data.model

open class Pkg(
    val id: Int,
    val amount: Double
)
