/*
 * Runs a countdown of up to one hour for the active coupon in the background and publishes the
 * remaining seconds and minutes to shared LiveData. start launches the service only while the
 * isRunning flag is clear. onStartCommand builds the timer once, from the coupon's activeTime. On
 * each tick the timer either zeroes both values for VIP users or pushes the seconds and a
 * rounded-up minute count. stop only clears the flag, so the service ends itself on the next tick,
 * and onDestroy resets both values to zero.
 */
package com.hd.loginlib.domain.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import com.hd.loginlib.core.coupon.CouponManager
import com.hd.loginlib.data.model.CouponCountDownLiveData
import com.hd.loginlib.data.model.UserInfoManager

/**
 * 优惠券倒计时计时器, 启动后会一直在后台的运行，知道优惠券过期
 */
class CouponCountDownService : Service() {
    companion object {
        /**
         * Volatile so that writes from stop, onStartCommand and onDestroy are seen by start and
         * onTick whatever thread calls them.
         */
        @Volatile
        private var isRunning = false
        fun start(context: Context) {
            if (!isRunning) {
                val starter = Intent(context, CouponCountDownService::class.java)
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startService(starter)
            }
        }
        /**
         * Does not stop the service itself: the next onTick sees the cleared flag and calls
         * stopSelf, so the values can linger for up to one tick.
         */
        fun stop() {
            isRunning = false
        }
    }

    private var timer: CountDownTimer? = null
    /**
     * Starts at -1 so the first tick always publishes, since the minute count is at least 1, or 0
     * for VIP users.
     */
    private var lastTick = -1L

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        CouponCountDownLiveData.secondLiveData.value = 0
        CouponCountDownLiveData.minLiveData.value = 0
        isRunning = false
        timer?.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (CouponManager.hasUsableCoupon()) {
            isRunning = true
            if (timer == null) {
                val now = System.currentTimeMillis()
                val coupon = CouponManager.getActiveCoupon()!!
                // 优惠券有效期为一小时
                val ms = 3600000L - (now - coupon.activeTime)
                timer =
                    object : CountDownTimer(ms, 1000) {
                        override fun onFinish() {
                            stopSelf()
                        }
                        override fun onTick(millisUntilFinished: Long) {
                            if (!isRunning) {
                                stopSelf()
                                return
                            }
                            if (UserInfoManager.getInstance().isVip) {
                                CouponCountDownLiveData.secondLiveData.value = 0
                                // The minute value is pushed only when it changes, which avoids
                                // notifying observers every second.
                                if (0L != lastTick) {
                                    lastTick = 0L
                                    CouponCountDownLiveData.minLiveData.value = lastTick
                                }
                            } else {
                                CouponCountDownLiveData.secondLiveData.value =
                                    millisUntilFinished / 1000
                                // Rounds up, so 59999 ms left gives 59 s, then 0 + 1 = 1 minute,
                                // and 60000 ms gives 2.
                                val curMin = millisUntilFinished / 1000 / 60 + 1
                                if (curMin != lastTick) {
                                    lastTick = curMin
                                    CouponCountDownLiveData.minLiveData.value = lastTick
                                }
                            }
                        }
                    }
            }
            timer?.start()
        } else {
            stopSelf()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
