/*
 * Robolectric tests of four standalone screens, each test building its own activity with no shared
 * setup: clearing the cache from the settings list, the version label on the about screen, a share
 * intent passed on to home, and the row count of the guide list. Tests that read a list idle the
 * main looper first so its rows are bound.
 */
package com.solderia.light.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.solderia.light.R
import com.solderia.light.app.ui.activity.AboutUsActivity
import com.solderia.light.app.ui.activity.FunctionGuideActivity
import com.solderia.light.app.ui.activity.MainActivity
import com.solderia.light.app.ui.activity.MediaReceiverActivity
import com.solderia.light.app.ui.activity.SystemSettingActivity
import com.solderia.light.app.ui.adapter.SystemSettingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        // A nested folder with a file in it means the clear has to remove subfolders, not just
        // top-level files.
        val cache = RuntimeEnvironment.getApplication().externalCacheDir!!
        File(cache, "thumbs").mkdirs()
        File(cache, "thumbs/frame.jpg").writeBytes(ByteArray(2048))
        val settings = Robolectric.buildActivity(SystemSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val list = settings.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        val adapter = list.adapter as SystemSettingAdapter
        // The row is found by its menu id rather than its position, so reordering the settings
        // list does not break the test.
        val row = (0 until adapter.itemCount).first { adapter.currentList[it].id == R.id.menuClearCache }
        // With idle off, the clear may finish off the main thread; runUntil polls, and
        // isNullOrEmpty also accepts a folder that was deleted, where listFiles returns null.
        click(list.findViewHolderForAdapterPosition(row)!!.itemView, idle = false)
        runUntil { cache.listFiles().isNullOrEmpty() }
        assertTrue(cache.listFiles().isNullOrEmpty())
    }

    @Test
    fun aboutShowsTheVersion() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // This compares the exact string, so it must change whenever the version label changes.
        assertEquals("V2.6.2", about.findViewById<TextView>(R.id.tv_app_version)!!.text.toString())
    }

    @Test
    fun sharingAVideoOpensHomeWithItsPath() {
        val video = File(RuntimeEnvironment.getApplication().filesDir, "shared.mp4").apply { writeBytes(ByteArray(16)) }
        // The shared video is a file URI in EXTRA_STREAM; the receiver must turn it into the
        // absolute path carried as "mediaPath" on the intent that starts MainActivity.
        val share = Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video))
        val receiver = Robolectric.buildActivity(MediaReceiverActivity::class.java, share).setup().get()
        val next = shadowOf(receiver).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(video.absolutePath, next.getStringExtra("mediaPath"))
    }

    @Test
    fun theGuideListsItsFiveItems() {
        val guide = Robolectric.buildActivity(FunctionGuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val list = guide.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        assertEquals(5, list.adapter!!.itemCount)
    }
}
