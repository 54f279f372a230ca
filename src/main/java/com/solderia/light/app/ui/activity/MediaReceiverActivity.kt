/*
 * Receives share intents carrying one or several media items and turns each content Uri into a
 * file path with FileUtils2. It then hands the result to MainActivity as a "mediaPath" or
 * "mediaList" extra and closes itself. Any exception during handling is printed and swallowed. If
 * the action matches neither branch, or a single share yields no path, no activity is started and
 * this one stays open on the splash layout.
 */
package com.solderia.light.app.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solderia.light.app.utils.FileUtils2
import com.gyf.immersionbar.ImmersionBar
import com.lansosdk.videoeditor.R

class MediaReceiverActivity : AppCompatActivity(com.lansosdk.videoeditor.R.layout.activity_splash) {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.AppTheme)
        initImmersionBar()
        handleIntent()
    }
    
    private fun handleIntent() {
        try {
            val intent = intent
            val action = intent.action
            val type = intent.type
            
            // A share with no MIME type is ignored, even if it carries a stream.
            if (Intent.ACTION_SEND == action && type != null) {
                // 单个媒体文件
                val mediaUri = intent.getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)
                val mediaPath = FileUtils2.getPathFromUri(this, mediaUri)
                // A Uri that cannot be resolved to a path launches nothing.
                mediaPath?.let { openMainWithMedia(mediaPath, null) }
            } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
                // 多个媒体文件
                val mediaUris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                val mediaPaths: ArrayList<String> = ArrayList<String>()

                // Uris whose path cannot be resolved are dropped. For example, 3 shared Uris with
                // one unresolvable produce a list of 2 paths.
                mediaUris?.forEach { uri ->
                    uri.let { FileUtils2.getPathFromUri(this, it) }
                        ?.let { mediaPaths.add(it) }
                }
                // MainActivity is still opened with an empty list when every Uri failed, as long
                // as the stream extra itself was present.
                if (mediaUris != null) {
                    openMainWithMedia(null, mediaPaths)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this)
            .init()
    }
    
    private fun openMainWithMedia(mediaPath: String?, mediaList: ArrayList<String>?) {
        val intent = Intent(this, MainActivity::class.java).apply {
            mediaPath?.let { putExtra("mediaPath", it) }
            mediaList?.let { putStringArrayListExtra("mediaList", ArrayList(it)) }
        }
        startActivity(intent)
        // Finishing here keeps this screen out of the back stack behind MainActivity.
        finish()
    }
}
