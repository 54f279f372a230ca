/*
 * Forwards analytics events to the tracker returned by SensorsTrackerFactory, one method per event
 * kind, each sent with a fresh HdContextProperties. Every method other than the flag accessors
 * returns at once when tracking is disabled. Each one also catches any exception and only prints
 * its stack trace, so analytics failures never reach the caller. Task timing is split across two
 * calls: startTask records a wall-clock start under a name, and endTask later reports the elapsed
 * seconds and forgets that name. The map and the flag are plain fields with no locking.
 */
package com.hd.lib_base.tracking

import com.solnero.sensors.SensorsTrackerFactory
import com.solnero.sensors.bean.HdCashier
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdContextProperties
import com.solnero.sensors.bean.HdFile
import com.solnero.sensors.bean.HdOrder
import com.solnero.sensors.bean.HdPayment
import com.solnero.sensors.bean.HdShare
import com.solnero.sensors.bean.HdTaskResult
import com.solnero.sensors.bean.HdView

object StatTracker {
    /**
     * Holds start times in milliseconds, keyed by task name. A repeated startTask with the same
     * name overwrites the earlier time, and an entry stays until endTask runs for that name while
     * tracking is enabled.
     */
    private val taskStartTimes = HashMap<String, Long>()
    /**
     * Checked first by every reporting method. While false, nothing is recorded, sent or removed,
     * so existing start times survive until tracking is re-enabled.
     */
    private var enabled = true

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        StatTracker.enabled = enabled
    }

    /**
     * Only records the start; nothing is sent until endTask is called with the same name.
     */
    fun startTask(name: String) {
        if (!enabled) return
        try {
            taskStartTimes[name] = System.currentTimeMillis()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Sends a fixed channel string rather than any caller-supplied data.
     */
    fun trackActivity2() {
        if (!enabled) return
        try {
            val sensorsTracker = SensorsTrackerFactory.getSensorsTracker()
            sensorsTracker.trackActivity(
                "SENSORS_CHANNEL",
                HdContextProperties()
            )
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * hdSubitem may be null and is passed to the bean unchanged.
     */
    fun trackCashier(hdName: String, hdSubitem: String?) {
        if (!enabled) return
        try {
            val sensorsTracker = SensorsTrackerFactory.getSensorsTracker()
            val hdCashier = HdCashier()
            hdCashier.setHd_subitem(hdSubitem)
            hdCashier.setHd_name(hdName)
            sensorsTracker.trackHdEventCashier(hdCashier, HdContextProperties())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    fun trackClick(hdClick: HdClick) {
        if (!enabled) return
        try {
            val sensorsTracker = SensorsTrackerFactory.getSensorsTracker()
            sensorsTracker.trackHdEventClick(hdClick, HdContextProperties())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    fun trackView(hdView: HdView) {
        if (!enabled) return
        try {
            val sensorsTracker = SensorsTrackerFactory.getSensorsTracker()
            sensorsTracker.trackHdEventView(hdView, HdContextProperties())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    fun trackFile(hdFile: HdFile) {
        if (!enabled) return
        try {
            val sensorsTracker = SensorsTrackerFactory.getSensorsTracker()
            sensorsTracker.trackHdEventFile(hdFile, HdContextProperties())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Order and payment go through trackOrder and trackPayment rather than a trackHdEvent variant.
     */
    fun trackOrder2(hdOrder: HdOrder) {
        if (!enabled) return
        try {
            SensorsTrackerFactory.getSensorsTracker().trackOrder(hdOrder, HdContextProperties())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    fun trackPayment2(hdPayment: HdPayment) {
        if (!enabled) return
        try {
            SensorsTrackerFactory.getSensorsTracker().trackPayment(hdPayment, HdContextProperties())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    fun trackShare(hdShare: HdShare) {
        if (!enabled) return
        try {
            val sensorsTracker = SensorsTrackerFactory.getSensorsTracker()
            sensorsTracker.trackHdEventShare(hdShare, HdContextProperties())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * 上报任务耗时（秒），耗时不足 100 秒才上报，之后清除开始时间。
     */
    fun endTask(name: String?) {
        if (!enabled) return
        try {
            // Returns without reporting for a name that was never started, was already ended, or
            // was started while tracking was off. A null name is looked up like any other key.
            if (taskStartTimes.get(name) == null) {
                return
            }
            // Gives elapsed wall-clock time in seconds as a float; for example, a start 42,500 ms
            // ago gives 42.5.
            val cost = (System.currentTimeMillis() - taskStartTimes.get(name)!!) / 1000.0f

            // Only runs shorter than 100 seconds are reported, always as Success, and a stored
            // start of 0 is never reported. A 150 s task is dropped without any report.
            if (taskStartTimes.get(name) != 0L && cost < 100) {
                val sensorsTracker = SensorsTrackerFactory.getSensorsTracker()
                sensorsTracker.trackTask(
                    name,
                    cost,
                    HdTaskResult.Success,
                    HdContextProperties()
                )
            }
            // Removes the entry whether or not it was reported, so a second endTask for the same
            // name does nothing.
            taskStartTimes.remove(name)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }
}
