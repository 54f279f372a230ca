/*
 * A JzvdStd video player whose control panel stays hidden, built on a Context that has first gone
 * through FixedWebView.createContext. Each UI-state override calls setAllControlsVisiblity with
 * fixed arguments. The two screen branches inside each override pass identical values, so what
 * shows depends only on which state callback the base player runs. onTouch consumes every touch
 * without acting on it. dissmissControlView hides the containers and the start button on the UI
 * thread, except while state is 0, 7 or 8.
 */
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
     * On API 21 and 22, createContext swaps the context for one built from a fresh Configuration;
     * on other levels the given context reaches JzvdStd unchanged.
     */
    constructor(context: Context) : super(FixedWebView.createContext(context))
    /**
     * Same context wrapping as the one-argument constructor, with attrs forwarded so layout XML
     * attributes still reach JzvdStd.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(FixedWebView.createContext(context), attrs)

    /**
     * Only the fifth setAllControlsVisiblity argument differs between these overrides: VISIBLE here
     * and in changeUIToPreparingChangeUrl and changeUiToComplete,
     * INVISIBLE in the rest. The third is always GONE.
     */
    override fun changeUiToPreparing() {
        // Values of screen other than 0 and 1 match no branch, so the call does nothing.
        when (screen) {
            0 -> {
                setAllControlsVisiblity(
                    INVISIBLE,
                    INVISIBLE,
                    GONE,
                    INVISIBLE,
                    VISIBLE,
                    INVISIBLE,
                    INVISIBLE
                )
            }
            // Same arguments as the 0 branch, so the result does not depend on screen being 0 or 1.
            1 -> {
                setAllControlsVisiblity(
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
     * Like changeUiToPreparing, except the fifth argument is INVISIBLE, so nothing is shown.
     */
    override fun changeUIToPreparingPlaying() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(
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
                setAllControlsVisiblity(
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

    /**
     * Matches changeUiToPreparing argument for argument, so changing the URL shows the same single
     * VISIBLE control as the first prepare.
     */
    override fun changeUIToPreparingChangeUrl() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(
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
                setAllControlsVisiblity(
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
     * Passes the same all-hidden arguments as changeUiToPlayingClear, so the show and clear
     * variants of the playing state give the same layout.
     */
    override fun changeUiToPlayingShow() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(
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
                setAllControlsVisiblity(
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

    /**
     * Identical to changeUiToPlayingShow; both screen branches hide every control.
     */
    override fun changeUiToPlayingClear() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(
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
                setAllControlsVisiblity(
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

    /**
     * Pausing also hides the fifth control, which the preparing and complete states leave VISIBLE.
     */
    override fun changeUiToPauseShow() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(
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
                setAllControlsVisiblity(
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

    /**
     * Same arguments as changeUiToPauseShow, so pause-show and pause-clear end in the same layout.
     */
    override fun changeUiToPauseClear() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(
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
                setAllControlsVisiblity(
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

    override fun changeUiToComplete() {
        // The when has no else branch, so a screen value outside 0 and 1 leaves every control's
        // visibility as it was.
        when (screen) {
            // Merges the 0 and 1 branches that the other overrides spell out separately, with the
            // same VISIBLE fifth argument as changeUiToPreparing.
            0, 1 -> {
                setAllControlsVisiblity(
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
     * Returns true for every view and event without calling the superclass onTouch, so each touch
     * counts as consumed and JzvdStd's own handling for this listener never runs.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }

    /**
     * 隐藏控制面板
     */
    override fun dissmissControlView() {
        // No hiding happens while state is 0, 8 or 7.
        if (state == 0 || state == 8 || state == 7) {
            return
        }
        // Deferred with post, so the visibility changes run on the UI thread after the current
        // message, whatever thread calls dissmissControlView.
        post {
            // The bottom and top containers become INVISIBLE and keep their layout space, while
            // the start button becomes GONE and gives its space up.
            bottomContainer.visibility = View.INVISIBLE
            topContainer.visibility = View.INVISIBLE
            startButton.visibility = View.GONE
            // Skipped when clarityPopWindow is null.
            clarityPopWindow?.dismiss()
        }
    }
}
