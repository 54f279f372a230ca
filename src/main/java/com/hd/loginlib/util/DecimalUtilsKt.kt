package com.hd.loginlib.util

import java.math.BigDecimal

fun roundToTwoDecimals(d: Double): Double {
    return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
}
