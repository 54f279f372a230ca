/*
 * Models a coupon passed between components as a Parcelable. active() treats it as live only while
 * the time since activeTime is above 0 and at most one hour. For example, activation 30 minutes
 * ago gives 1,800,000 ms, which is inside the 3,600,000 ms limit.
 */
package com.hd.loginlib.data.model

import android.os.Parcel
import android.os.Parcelable

data class Coupon(
        val couponType: Int,
        val pkgId: Int,
        val amount: Float,//优惠多少
        var triggerTime: Long,//减价后时间
        var consumed: Boolean,//是否消耗
        var activeTime: Long = 0//激活时间
) : Parcelable {

    // 激活后一小时内有效
    fun active(): Boolean = System.currentTimeMillis() - activeTime <= 3600 * 1000 && System.currentTimeMillis() - activeTime > 0

    /**
     * activeTime is not parceled, so a coupon read back from a Parcel has activeTime 0 and
     * active() returns false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readLong(),
            parcel.readByte() != 0.toByte(),
            0
    )

    /**
     * The write order must match the read order in the Parcel constructor; consumed is written as
     * byte 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(couponType)
        parcel.writeInt(pkgId)
        parcel.writeFloat(amount)
        parcel.writeLong(triggerTime)
        parcel.writeByte(if (consumed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            return Coupon(parcel)
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }
}
