/*
 * Starts and releases Jzvd players in RecyclerView rows during scrolling. lastPlayingPosition
 * holds the adapter position of the row last started, or -1. releaseIfOffscreen resets it, letting
 * that row start again.
 */
package com.solderia.light.app.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import cn.jzvd.JZUtils

object VideoAutoPlayHelper {

    private var lastPlayingPosition = -1

    private fun getVisibleFraction(view: View?): Float {
        if (view == null) return 0f
        val h = view.height.toFloat()
        val r = Rect()
        // For example, 180 of 200 pixels visible gives 0.9; the result is 0 when none of the view
        // is visible.
        return if (view.getLocalVisibleRect(r)) (r.bottom - r.top) / h else 0f
    }

    fun autoPlayVisible(
        rv: RecyclerView,
        videoViewId: Int,
        firstPos: Int,
        lastPos: Int,
        isResume: Boolean
    ) {
        // On resume nothing starts unless Wi-Fi is connected.
        if (isResume && !JZUtils.isWifiConnected(rv.context)) {
            return
        }
        // Child i stands for adapter position i + firstPos, e.g. firstPos 4 and lastPos 7 scan
        // children 0 to 3 as positions 4 to 7.
        val lastVisibleIndex = lastPos - firstPos
        if (lastVisibleIndex < 0) {
            return
        }
        var i = 0
        while (i <= lastVisibleIndex) {
            val holder = rv.getChildAt(i)
            if (holder != null) {
                val jzvd = holder.findViewById<View?>(videoViewId)
                if ((jzvd is Jzvd)) {
                    val visibleFraction = getVisibleFraction(jzvd)
                    // Only the first row at least 90% visible is acted on; every branch below ends
                    // the scan.
                    if (visibleFraction >= 0.9f) {
                        // 与上一次播放位置一样就不重复播放, unless playback has been released since
                        if (lastPlayingPosition == i + firstPos && Jzvd.CURRENT_JZVD != null) {
                            break
                        }
                        // 只有状态不为5的JzvdStd才触发播放
                        if ((jzvd !is JzvdStd || jzvd.state == 5)) {
                            break
                        }
                        val startButton = jzvd.startButton
                        if (startButton != null) {
                            startButton.performClick()
                            lastPlayingPosition = i + firstPos
                        }
                        return
                    }
                }
            }
            i++
        }
    }

    fun releaseIfOffscreen(firstPos: Int, lastPos: Int, keepVisibleFraction: Float) {
        val cur = Jzvd.CURRENT_JZVD ?: return
        val last: Int = lastPlayingPosition
        if (last < 0) return
        // Positions at the range edges count as off screen, e.g. with firstPos 4 and lastPos 9,
        // positions 4 and 8 qualify while 5 to 7 do not.
        val isOffscreen = (last <= firstPos) || (last >= lastPos - 1)
        if (!isOffscreen) return
        if (getVisibleFraction(cur) < keepVisibleFraction) {
            Jzvd.releaseAllVideos()
            lastPlayingPosition = -1
        }
    }
}
