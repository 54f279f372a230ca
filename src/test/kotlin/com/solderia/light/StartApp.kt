package com.solderia.light

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app as Android would, the manifest's Application and then
 * its MAIN/LAUNCHER activity, prints what the screen shows and saves a screenshot. Not part of
 * the test run (pom.xml excludes it; the start command names it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private fun texts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun show(title: String, root: View) {
        val lines = mutableListOf<String>()
        texts(root, lines)
        println("[$title]")
        lines.forEach { println("  $it") }
    }

    private fun screenshot(root: View, file: File) {
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    @Test
    fun start() {
        // The app's backend stand-in, on the port of BuildConfig.BASE_URL.
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        // A device always has an Android id; Robolectric's is unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c0a11d2b3c4")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        println("${app.javaClass.name} started; launcher ${info.name}")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launcher.setClassName(app, info.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        show(info.name, activity.window.decorView)
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            show("dialog", dialog.window!!.decorView)
            screenshot(dialog.window!!.decorView, File("target/start-dialog.png"))
        }
        screenshot(activity.window.decorView, File("target/start-screen.png"))
    }
}
