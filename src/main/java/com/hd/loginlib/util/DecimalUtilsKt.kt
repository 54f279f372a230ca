/*
 * Rounds a Double to two places, half up: 2.345 becomes 2.35 and -2.345 becomes -2.35.
 */
package com.hd.loginlib.util

import java.math.BigDecimal

fun Double.roundToTwoDecimals(): Double {
    return BigDecimal.valueOf(this).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
}
