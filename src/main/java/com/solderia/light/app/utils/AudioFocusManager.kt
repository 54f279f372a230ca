/*
 * Requests and releases media audio focus and forwards focus changes to one optional listener. On
 * Android O and later a single AudioFocusRequest is built lazily on the first requestFocus and
 * reused, so abandonFocus there does nothing until requestFocus has run. Older versions use the
 * stream-based calls with this object as the listener.
 */
package com.solderia.light.app.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * 音频焦点管理器
 */
class AudioFocusManager(context: Context) : AudioManager.OnAudioFocusChangeListener {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var changeListener: FocusChangeListener? = null
    private var focusRequest: AudioFocusRequest? = null
    private var focusCallback: FocusRequestCallback? = null
    private var audioAttributes: AudioAttributes? = null

    fun abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    fun requestFocus() {
        var result: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest == null) {
                if (audioAttributes == null) {
                    audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                }
                // Asks for full gain with willPauseWhenDucked set, so ducking is reported to this
                // listener instead of the system lowering the volume by itself.
                focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes!!)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(this)
                    .build()
            }
            result = audioManager.requestAudioFocus(focusRequest!!)
        } else {
            result = audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        // The raw request result code, such as AUDIOFOCUS_REQUEST_GRANTED, goes to focusCallback
        // when one is set.
        focusCallback?.onFocusResult(result)
    }

    fun setChangeListener(listener: FocusChangeListener?) {
        this.changeListener = listener
    }

    /**
     * System focus changes are dropped while no change listener is set.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        changeListener?.onAudioFocusChange(focusChange)
    }

    interface FocusChangeListener {
        fun onAudioFocusChange(focusState: Int)
    }

    interface FocusRequestCallback{
        fun onFocusResult(result:Int)
    }
}
