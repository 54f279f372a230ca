/*
 * Keeps the list of discount coupons in memory, saves it as Gson JSON in preferences under a
 * version number, and starts or stops the countdown service. Until loadCoupons runs, the list is
 * null, so lookups return null or false. A coupon becomes active when activeTime is stamped and is
 * later marked consumed. A stored unpaid package id is turned into a follow-up coupon for non-VIP
 * users.
 */
package com.hd.loginlib.core.coupon

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hd.loginlib.data.model.Coupon
import com.hd.loginlib.data.model.CouponNotifyLiveData
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.domain.service.CouponCountDownService
import com.hd.loginlib.utils.PreferenceHelper
import com.hd.loginlib.utils.VipPricing

object CouponManager {
    private var coupons: ArrayList<Coupon>? = null
    /**
     * Holds the expected version, which loadCoupons replaces. When the stored version does not
     * match it, the saved list is reset.
     */
    private var couponsVersion = 1

    /**
     * Takes the last coupon of the given type, which is the only one since addCoupon keeps one per
     * type. If it is unused and was never activated, it stamps activeTime now, saves, and starts
     * the countdown. Coupons that are already active or consumed are left alone.
     */
    private fun activateCoupon(context: Context, couponType: Int) {
        val coupons = CouponManager.coupons ?: return
        var currentCoupon: Coupon? = null
        for (coupon in coupons) {
            if (coupon.couponType == couponType) {
                currentCoupon = coupon
            }
        }
        if (currentCoupon != null) {
            if (!currentCoupon.consumed && currentCoupon.activeTime == 0L) {
                currentCoupon.activeTime = System.currentTimeMillis()
                saveCoupons()
                CouponCountDownService.start(context)
            }
        }
    }

    private fun addCoupon(coupon: Coupon?) {
        if (coupon == null) return
        if (coupons == null) {
            coupons = ArrayList()
        }
        // At most one coupon is kept per type, so a second coupon of an existing type is dropped
        // without saving.
        if (!hasCouponType(coupon.couponType)) {
            coupons?.add(coupon)
            saveCoupons()
        }
    }

    private fun hasCouponType(type: Int): Boolean {
        return coupons!!.any { it.couponType == type }
    }

    /**
     * Among coupons that were never activated and are unconsumed, returns the one with the latest
     * triggerTime. For example, triggerTimes 100 and 250 give the 250 one.
     */
    private fun findLatestInactiveCoupon(): Coupon? {
        return coupons
            ?.filter { it.activeTime == 0L && !it.consumed }
            ?.maxByOrNull { it.triggerTime }
    }

    var unpaidPkgId: Int
        get() = PreferenceHelper.getInt2("unpaid_pkg_id")
        set(pkgId) {
            PreferenceHelper.putInt2("unpaid_pkg_id", pkgId)
        }

    private fun hasActiveCoupon(): Boolean {
        coupons?.forEach { coupon ->
            if (coupon.active() && !coupon.consumed && (coupon.couponType == 3 || coupon.couponType == 2)) {
                return true
            }
        }
        return false
    }

    private fun isCouponsVersionCurrent(): Boolean {
        val version = PreferenceHelper.getInt2("coupons_version")
        return version == couponsVersion
    }

    private fun saveCoupons() {
        val listJson = Gson().toJson(coupons)
        PreferenceHelper.putString("coupons", listJson)
    }

    /**
     * When the stored version matches, a non-VIP user qualifies only after more than 24 h
     * (86,400,000 ms) have passed since this version's first launch. On a mismatch, it first
     * records the version and the launch time, and any non-VIP user qualifies at once.
     */
    private fun needsFirstLaunchCoupon(): Boolean {
        return if (isCouponsVersionCurrent()) {
            !UserInfoManager.getInstance().isVip && System.currentTimeMillis() - PreferenceHelper.getLong2("version_first_launch_time") > 24 * 60 * 60 * 1000
        } else {
            markCouponsVersion()
            !UserInfoManager.getInstance().isVip
        }
    }

    private fun createCoupon(couponType: Int) {
        if (coupons == null) {
            coupons = ArrayList()
        }

        var couponExists: Coupon? = null
        // first throws NoSuchElementException when no coupon matches, and the catch then leaves
        // couponExists null, which means a new coupon is created.
        try {
            couponExists = coupons?.first { it.couponType == couponType }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (couponExists == null) {
            val coupon = when (couponType) {
                1 -> Coupon(1, 689,
                    VipPricing.yearOriginPrice.toFloat(), System.currentTimeMillis(), false)
                2 -> Coupon(2, 690,
                    VipPricing.monthPrice.toFloat(), System.currentTimeMillis(), false)
                // Both type 1 and type 3 use package 689. A type-3 coupon is made only when no
                // type-1 coupon exists; otherwise coupon is null and addCoupon ignores it.
                3 -> if (!hasCouponType(1)) {
                    Coupon(3, 689,
                        VipPricing.yearPrice.toFloat(), System.currentTimeMillis(), false)
                } else {
                    null
                }
                else -> null
            }
            addCoupon(coupon)
        }
    }

    fun showCouponIfEligible(context: Context): Boolean {
        // Only non-VIP users with no active, unconsumed coupon get one. It returns true after
        // activating the newest inactive coupon and false in every other case.
        if (!UserInfoManager.getInstance().isVip && !hasUsableCoupon()) {
            val coupon = findLatestInactiveCoupon()
            if (coupon != null) {
                activateCoupon(context, coupon.couponType)
                return true
            }
        }
        return false
    }

    /**
     * Marks each active, unused coupon as consumed, saves the list, and stops the countdown.
     * stopCountDown also runs settleUnpaidPackage without notifying.
     */
    fun consumeActiveCoupons() {
        coupons?.forEach { coupon ->
            if (coupon.active() && !coupon.consumed) {
                coupon.consumed = true
            }
        }
        saveCoupons()
        stopCountDown()
    }

    /**
     * Returns the first active coupon even if it is consumed. first throws when nothing matches,
     * and the catch turns that into null.
     */
    fun getActiveCoupon(): Coupon? {
        return try {
            coupons?.first { it.active() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun hasUsableCoupon(): Boolean {
        coupons?.forEach { coupon ->
            if (coupon.active() && !coupon.consumed) {
                return true
            }
        }
        return false
    }

    /**
     * With a matching stored version, the JSON list is restored, and an empty string gives an
     * empty list. Otherwise the list is cleared and saved, but the stored version stays old until
     * markCouponsVersion runs.
     */
    fun loadCoupons(version: Int) {
        couponsVersion = version
        if (isCouponsVersionCurrent()) {
            val listJson = PreferenceHelper.getString2("coupons")
            coupons = if (TextUtils.isEmpty(listJson)) {
                ArrayList()
            } else {
                Gson().fromJson<ArrayList<Coupon>>(listJson, CouponListTypeToken().type)
            }
        } else {
            coupons = ArrayList()
            saveCoupons()
        }
    }

    fun stopCountDown() {
        CouponCountDownService.stop()
        settleUnpaidPackage(false)
    }

    fun resumeCountDown(context: Context) {
        if (hasUsableCoupon()) {
            CouponCountDownService.start(context)
        }
    }

    fun markCouponsVersion() {
        if (!isCouponsVersionCurrent()) {
            PreferenceHelper.putInt2("coupons_version", couponsVersion)
            PreferenceHelper.putLong2("version_first_launch_time", System.currentTimeMillis())
        }
    }

    /**
     * Adds a type-1 coupon when needsFirstLaunchCoupon allows it, then turns any unpaid package
     * into a coupon.
     */
    fun activateCouponPlaceholder() {
        if (needsFirstLaunchCoupon()) {
            createCoupon(1)
        }
        settleUnpaidPackage(false)
    }

    /**
     * Applies only to non-VIP users with a stored unpaid package and no active type-2 or type-3
     * coupon. Package 689 yields a type-3 coupon and any other id a type-2 one. The id is then
     * reset to 0 even if no coupon was added, and notify posts true to CouponNotifyLiveData.
     */
    fun settleUnpaidPackage(notify: Boolean) {
        val unpaidPkgId = this.unpaidPkgId
        if (!UserInfoManager.getInstance().isVip && unpaidPkgId != 0 && !hasActiveCoupon()) {
            if (unpaidPkgId == 689) {
                createCoupon(3)
            } else {
                createCoupon(2)
            }
            PreferenceHelper.putInt2("unpaid_pkg_id", 0)
            if (notify) {
                CouponNotifyLiveData.data.value = true
            }
        }
    }

    /**
     * Carries the generic list type so that Gson can build an ArrayList<Coupon> from the JSON.
     */
    private class CouponListTypeToken : TypeToken<ArrayList<Coupon>>()
}
