/*
 * Checks that bindOnClick runs a Command on a click and ignores a click that comes too soon after
 * it.
 */
package com.hd.lib_base

import android.os.SystemClock
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.hd.lib_base.command.Command
import com.hd.lib_base.command.binding.bindOnClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommandBindingTest {

    @Test
    fun boundCommandRunsOnClickAndDropsClicksWithin600ms() {
        var runs = 0
        val view = View(RuntimeEnvironment.getApplication())
        bindOnClick(view, Command<Any> { runs++ })

        // Robolectric's SystemClock.sleep moves its clock on rather than blocking. So the clicks
        // come 300 ms apart, then 700 ms apart, and the first wait also lifts the first click
        // clear of the window.
        SystemClock.sleep(700)
        view.performClick()
        assertEquals(1, runs)

        SystemClock.sleep(300)
        view.performClick()
        assertEquals(1, runs)

        SystemClock.sleep(700)
        view.performClick()
        assertEquals(2, runs)
    }
}
