/*
 * Runs a 60-second login countdown as a started service and publishes the remaining seconds
 * through CountDownLiveData. start() launches the service, and each start command starts the
 * shared timer. Its ticks post the seconds left, and its finish posts 0 and stops the service,
 * after which onDestroy discards the timer.
 */
package com.hd.loginlib.utils

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import com.hd.loginlib.data.model.CountDownLiveData

class LoginCountDown : Service() {
    companion object {
        /**
         * The timer lives in the companion, so one timer is shared by every service start and
         * created again only after the service is destroyed.
         */
        private var countDownTimer: CountDownTimer? = null

        fun start(context: Context?) {
            context?.apply {
                val intent = Intent(this, LoginCountDown::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.startService(intent)
            }
        }
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (countDownTimer == null) {
            // The timer is created in onStartCommand on the main thread, so its callbacks arrive
            // there, where LiveData.value may be set.
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onFinish() {
                    CountDownLiveData.secondLiveData.value = 0
                    stopSelf()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Seconds are floored: 58999 ms left posts 58.
                    CountDownLiveData.secondLiveData.value = (millisUntilFinished / 1000).toInt()
                }

            }
        }
        countDownTimer!!.start()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
