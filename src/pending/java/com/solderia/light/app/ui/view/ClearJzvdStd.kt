package com.solderia.light.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import cn.jzvd.JzvdStd

/**
 * 始终隐藏控制面板的JzvdStd
 */
class ClearJzvdStd : JzvdStd {
    /**
     * Both constructors pass the context through FixedWebView.createContext, so on API 21 and 22
     * the player is built on a context with a fresh Configuration.
     */
    constructor(context: Context) : super(FixedWebView.createContext(context))
    constructor(context: Context, attrs: AttributeSet?) : super(FixedWebView.createContext(context), attrs)

    /**
     * Only the fifth y0 argument differs between these overrides: VISIBLE here and in d0 and i0,
     * INVISIBLE in the rest. The third is always GONE.
     */
    override fun b0() {
        // Values of b other than 0 and 1 match no branch, so the call does nothing.
        when (b) {
            0 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    VISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
            // Same arguments as the 0 branch, so the result does not depend on b being 0 or 1.
            1 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    VISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
        }
    }

    /**
     * Like b0, except the fifth argument is INVISIBLE, so nothing is shown.
     */
    override fun c0() {
        when (b) {
            0 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
            1 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
        }
    }

    override fun d0() {
        when (b) {
            0 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    VISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
            1 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    VISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
        }
    }

    override fun e0() {
        when (b) {
            0 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
            1 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
        }
    }

    override fun f0() {
        when (b) {
            0 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
            1 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
        }
    }

    override fun g0() {
        when (b) {
            0 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
            1 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
        }
    }

    override fun h0() {
        when (b) {
            0 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
            1 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
        }
    }

    override fun i0() {
        when (b) {
            // Merges the 0 and 1 branches that the other overrides spell out separately, with the
            // same VISIBLE fifth argument as b0.
            0, 1 -> {
                y0(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    VISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
        }
    }

    /**
     * Returning true consumes every touch, so the default touch handling never runs on this view.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * 隐藏控制面板
     */
    override fun q0() {
        // No hiding happens while a is 0, 8 or 7.
        if (a == 0 || a == 8 || a == 7) {
            return
        }
        // Deferred with post, so the visibility changes run on the UI thread after the current
        // message, whatever thread calls q0.
        post {
            bottomContainer.visibility = View.INVISIBLE
            topContainer.visibility = View.INVISIBLE
            // GONE rather than INVISIBLE, so the button also stops taking layout space.
            startButton.visibility = View.GONE
            // Skipped when x0 is null.
            x0?.dismiss()
        }
    }
}
