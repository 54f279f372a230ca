/*
 * Chooses VIP packages, prices and price text by channel. Google-channel builds use dollar amounts
 * with two-decimal formatting, and others use yuan shown as whole numbers. The property values are
 * fixed once when the object first initialises, while the text helpers check the channel on every
 * call.
 */
package com.hd.loginlib.utils

import android.content.Context
import com.hd.loginlib.R
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.GoogleMonthVipPkg
import com.hd.loginlib.data.model.GoogleYearVipPkg
import com.hd.loginlib.data.model.MonthVipPkg
import com.hd.loginlib.data.model.Pkg
import com.hd.loginlib.data.model.YearVipPkg
import com.hd.loginlib.util.roundToTwoDecimals

/**
 * VIP 价格统一管理
 * 
 * 根据渠道显示不同价格：
 * - Google 渠道：显示美元（$）
 * - 非 Google 渠道：显示人民币（¥）
 */
object VipPricing {
    
    // VIP 套餐
    val monthPkg: Pkg = if (ProfileConfig.isGoogleChanel()) GoogleMonthVipPkg else MonthVipPkg
    val yearPkg: Pkg = if (ProfileConfig.isGoogleChanel()) GoogleYearVipPkg else YearVipPkg

    // 新用户价格
    val newUserPrice: Double = if (ProfileConfig.isGoogleChanel()) 5.0 else 20.0
    
    // 原价
    val yearOriginPrice: Double = if (ProfileConfig.isGoogleChanel()) 8.0 else 38.0
    
    // 实际售价
    val monthPrice: Double = if (ProfileConfig.isGoogleChanel()) 1.0 else 10.0
    /**
     * On the Google channel the year price equals newUserPrice at 5.0; elsewhere they are 30.0 and
     * 20.0.
     */
    val yearPrice: Double = if (ProfileConfig.isGoogleChanel()) 5.0 else 30.0
    
    // 根据订单金额获取对应的 ProductId
    fun getProductIdByPrice(totalPrice: Double): String {
        // Amounts are compared after rounding to two decimals, so a total whose rounding lands
        // exactly on a listed value picks that ID; any other total gives none.
        return when (totalPrice.roundToTwoDecimals()) {
            19.99 -> "year_vip"
            5.99 -> "month_vip"
            14.99 -> "year_vip_4_new_user"
            11.99 -> "year_vip_old_user"
            4.99 -> "month_vip_order"
            13.99 -> "year_vip_order"
            else -> "none"
        }
    }
    
    /**
     * 获取新用户专享价格提示文本
     */
    fun getNewUserDiscountText(ctx: Context): String {
        return if (ProfileConfig.isGoogleChanel()) {
            ctx.getString(R.string.google_new_user_discount_format, ctx.getString(R.string.doller), newUserPrice.roundToTwoDecimals())
        } else {
            // Non-Google text drops the fraction: 20.0 formats as 20.
            ctx.getString(R.string.new_user_discount_format, ctx.getString(R.string.rmb), newUserPrice.toInt())
        }
    }
    
    /**
     * 获取原价提示文本
     */
    fun getOriginMoneyText(ctx: Context, originMoney: Double): String {
        return if (ProfileConfig.isGoogleChanel()) {
            ctx.getString(R.string.google_origin_money_format, originMoney.roundToTwoDecimals())
        } else {
            ctx.getString(R.string.origin_money_format, originMoney.toInt())
        }
    }
    
    /**
     * 获取价格字符串
     */
    fun formatPrice(price: Double): String {
        return if (ProfileConfig.isGoogleChanel()) {
            price.roundToTwoDecimals().toString()
        } else {
            // toInt truncates rather than rounds, so 29.9 shows as 29.
            price.toInt().toString()
        }
    }
    
    /**
     * 获取带货币符号的价格字符串
     */
    fun formatPriceWithSymbol(price: Double): String {
        // The currency symbol is written directly here, whereas getNewUserDiscountText takes it
        // from string resources.
        return if (ProfileConfig.isGoogleChanel()) {
            "$" + price.roundToTwoDecimals()
        } else {
            "¥" + price.toInt()
        }
    }
}
