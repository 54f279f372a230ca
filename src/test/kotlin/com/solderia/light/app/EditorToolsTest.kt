package com.solderia.light.app

import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.alvaza.VirtualVideo
import com.alvaza.internal.editor.modal.VideoObject
import com.alvaza.models.EffectType
import com.alvaza.models.MusicFilterType
import com.alvaza.models.Scene
import com.alvaza.models.VisualFilterConfig
import com.alvaza.models.caption.CaptionAnimation
import com.alvaza.models.caption.CaptionObject
import com.pelvovik.R
import com.pelvovik.activity.EditActivity
import com.pelvovik.adapter.SubtitleAdapter
import com.pelvovik.fragment.edit.CutoutFragment
import com.pelvovik.fragment.edit.SubtitleFragment
import com.pelvovik.handler.edit.EditMenuHandler
import com.pelvovik.model.AnimationTagInfo
import com.pelvovik.model.CollageInfo
import com.pelvovik.model.SoundInfo
import com.pelvovik.model.StyleInfo
import com.pelvovik.model.WordInfo
import com.pelvovik.ui.CaptionDrawRect
import androidx.recyclerview.widget.RecyclerView
import com.pelvovik.ui.edit.DataGroupView
import com.pelvovik.utils.net.SubUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class EditorToolsTest {

    @Before
    fun device() {
        editorDevice()
    }

    private fun EditActivity.tap(id: Int) = click(findViewById<View>(id)!!)

    /** The scenes the engine stand-in's timeline holds. */
    private fun engineScenes(editor: EditActivity): List<Scene> {
        val timeline = VirtualVideo::class.java.getDeclaredField("extTimelineM").apply { isAccessible = true }.get(editor.editorVideo)
        @Suppress("UNCHECKED_CAST")
        return timeline.javaClass.getMethod("getScenes").invoke(timeline) as List<Scene>
    }

    @Test
    fun backClosesTheSoundEffectsAndAddMediaPanels() {
        val editor = editorWithTwoClips()
        editor.tap(R.id.btn_menu_audio)
        editor.tap(R.id.btn_sound_effects)
        assertTrue(editor.panelShown())
        editor.onBackPressed()
        assertTrue(!editor.panelShown())
        val menu = EditActivity::class.java.getDeclaredField("mMenuHandler").apply { isAccessible = true }.get(editor) as EditMenuHandler
        menu.onAddMedia()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(editor.panelShown())
        editor.onBackPressed()
        assertTrue(!editor.panelShown())
    }

    @Test
    fun theVoiceChangerInClipModeChangesTheSelectedClip() {
        val editor = editorWithTwoClips()
        editor.sceneList.forEach { it.allMedia[0].setHasAudio(true) }
        editor.tap(R.id.btn_menu_edit)
        editor.tap(R.id.btn_voice_change)
        val voices = editor.findViewById<LinearLayout>(R.id.ll_voices)!!
        click(voices.getChildAt(1))
        assertEquals(MusicFilterType.MUSIC_FILTER_BOY, engineScenes(editor)[0].allMedia[0].musicFilterType)
        assertEquals(MusicFilterType.MUSIC_FILTER_BOY, editor.sceneList[0].allMedia[0].musicFilterType)
        // The engine's clip keeps it through a later rebuild (a copy), over the whole video's none.
        editor.onBackPressed()
        editor.tap(R.id.btn_copy)
        assertEquals(MusicFilterType.MUSIC_FILTER_BOY.ordinal, (engineScenes(editor)[0].extScene.mGroup.get(0) as VideoObject).musicFilter)
        // With no track selected, the audio menu's voice is the whole video's: the other clip
        // sounds with it, the first keeps its own, also after a rebuild.
        editor.onBackPressed()
        editor.onBackPressed()
        editor.tap(R.id.btn_menu_audio)
        editor.tap(R.id.btn_sound_changer)
        click(editor.findViewById<LinearLayout>(R.id.ll_voices)!!.getChildAt(2))
        fun voices() = engineScenes(editor).map { (it.extScene.mGroup.get(0) as VideoObject).musicFilter }
        val (boy, girl) = listOf(MusicFilterType.MUSIC_FILTER_BOY.ordinal, MusicFilterType.MUSIC_FILTER_GIRL.ordinal)
        assertEquals(girl, editor.paramHandler.soundEffectId)
        assertEquals(listOf(boy, boy, girl), voices())
        editor.onBackPressed()
        editor.onBackPressed()
        editor.tap(R.id.btn_menu_edit)
        editor.tap(R.id.btn_copy)
        assertEquals(listOf(boy, boy, boy, girl), voices())
        // So they do when only the sound is refreshed, as a track's volume or a sound effect does.
        editor.onRefresh(false)
        assertEquals(listOf(boy, boy, boy, girl), voices())
    }

    @Test
    fun upsideDownKeyframeBeatsAndTextAnimationReachTheDocumentAndThePreview() {
        val editor = editorWithTwoClips()
        editor.tap(R.id.btn_menu_edit)
        editor.tap(R.id.btn_upside_down)
        assertEquals(listOf(EffectType.REVERSE), engineScenes(editor)[0].allMedia[0].effectInfos.map { it.effectType })
        // The engine's clip plays its whole trim backwards.
        val reversed = engineScenes(editor)[0].extScene.mGroup.get(0) as VideoObject
        assertEquals(listOf(-1f, 0, 10000), listOf(reversed.speed, reversed.trimStart, reversed.trimEnd))
        // It shows where the other clip shows, and so does its copy after a Copy (which rebuilds).
        editor.tap(R.id.btn_copy)
        val clips = engineScenes(editor).map { it.extScene.mGroup.get(0) as VideoObject }
        assertEquals(List(2) { listOf(-1f, clips[2].showRect) }, clips.take(2).map { listOf(it.speed, it.showRect) })
        // A keyframe inside the selected clip: with its start and end ones, three, each where the clip shows (all the frame).
        editor.onSeekTo(2000, false)
        editor.tap(R.id.btn_keyframe)
        assertEquals(List(3) { RectF(0f, 0f, 1f, 1f) }, editor.sceneList[0].allMedia[0].animGroupList[0].animationObjectList.map { it.rectPosition })
        editor.onBackPressed()

        // Beats every 1.7 s of the music: the first 10 s clip ends on the last beat it reaches.
        val music = SoundInfo().apply {
            path = File(app.cacheDir, "music.mp3").apply { writeBytes(ByteArray(1024)) }.path
            start = 0
            end = 20000
            wavePoints = ArrayList((0 until 400).map { if (it % 34 == 0) 10f else 1f })
        }
        editor.paramHandler.addMusic(music, true)
        editor.tap(R.id.btn_menu_audio)
        editor.tap(R.id.btn_kadian)
        click(editor.findViewById<View>(R.id.ll_menu_fragment)!!.findViewById(R.id.btn_kadian)!!)
        assertEquals(8.5f, engineScenes(editor)[0].duration, 0.01f)

        // The out animation of a caption is played from its last half second.
        val word = WordInfo().apply {
            id = 7
            setTimelineRange(2000, 5000)
            setAnimType(CaptionAnimation(CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_FADE).setFadeIn(0.5f), 1, 2)
        }
        editor.paramHandler.addWordinfo(word)
        editor.onTextAnimPreview(2, 7, 2)
        assertEquals(4500, editor.currentPosition)
        assertTrue(editor.isPreview)
    }

    @Test
    fun aiSubtitlesComeFromTheSpeechServiceAsCaptions() {
        val editor = editorWithTwoClips()
        val clip = editor.sceneList[1].allMedia[0].apply { setHasAudio(true) }
        File(clip.mediaPath.replace(".mp4", ".lrc")).writeText("[00:01.00]Hello\n[00:03.50]Goodbye\n")
        // Muted, there is no sound to recognise: both AI buttons are switched off, and offered
        // again once the sound is back on.
        editor.onMute()
        editor.tap(R.id.btn_menu_text)
        editor.tap(R.id.btn_identify_subtitles)
        assertFalse(editor.findViewById<View>(R.id.btn_identify_subtitles)!!.isEnabled)
        editor.onBackPressed()
        editor.onMute()
        editor.tap(R.id.btn_menu_text)
        assertTrue(editor.findViewById<View>(R.id.btn_identify_subtitles)!!.isEnabled)
        editor.tap(R.id.btn_identify_subtitles)
        runUntil { editor.paramHandler.wordInfos.size == 2 }
        // The second clip starts at 10 s; the last sentence lasts to the clip's end.
        assertEquals(listOf("Hello" to 11000, "Goodbye" to 13500), editor.paramHandler.wordInfos.map { it.inputText to it.start })
        assertEquals(20000, editor.paramHandler.wordInfos[1].end)
    }

    // A phone's screen: the preview then has a height under the open panel.
    @Config(qualifiers = "w360dp-h780dp")
    @Test
    fun theTextPanelGivesTheSelectedCaptionACatalogueStyleAColourAndAnAnimation() {
        val editor = editorWithTwoClips()
        // A caption typed at 2 s, then tapped in the data row before each button.
        editor.onSeekTo(2000, false)
        editor.tap(R.id.btn_menu_text)
        editor.tap(R.id.btn_new_text)
        fun panel() = editor.supportFragmentManager.fragments.filterIsInstance<SubtitleFragment>().single().requireView()
        panel().findViewById<EditText>(R.id.et_text)!!.setText("Hi")
        click(panel().findViewById(R.id.btn_apply)!!)
        click(panel().findViewById(R.id.btnSure)!!)
        fun select() {
            editor.findViewById<DataGroupView>(R.id.data_group)!!.setIndex(0)
            editor.onIndex(0, 30)
        }
        select()
        fun word() = editor.paramHandler.wordInfos.single()
        fun engine(): CaptionObject {
            val captions = VirtualVideo::class.java.getDeclaredField("captions").apply { isAccessible = true }.get(editor.editorVideo) as List<*>
            return captions.single { it === word().captionObject } as CaptionObject
        }
        fun <T> field(name: String) = CaptionObject::class.java.getDeclaredField(name).apply { isAccessible = true }.get(engine()) as T
        // Style: the catalogue's first subtitle style is downloaded and lays the caption's frame.
        editor.tap(R.id.btn_text_style)
        val styles = panel().findViewById<RecyclerView>(R.id.rv_style)!!
        runUntil { styles.childCount > 0 }
        click(styles.getChildAt(0))
        runUntil { engine().list.isNotEmpty() }
        assertEquals((styles.adapter as SubtitleAdapter).getItem(0)!!.pid, word().styleId)
        assertTrue(engine().list.single().path.endsWith("1.png"))
        // At the style's size (the first, Bubble: 0.4 x 0.3 of the frame), around the caption's centre.
        val frame = engine().list.single().showRectF
        assertEquals(listOf(0.4f, 0.3f) + word().centerxy.toList(), listOf(frame.width(), frame.height(), frame.centerX(), frame.centerY()).map { Math.round(it * 1000) / 1000f })
        click(panel().findViewById(R.id.btnSure)!!)
        // Colour: red.
        select()
        editor.tap(R.id.btn_text_color)
        click((panel().findViewById<ViewGroup>(R.id.scrollColorPicker)!!.getChildAt(0) as ViewGroup).getChildAt(2))
        assertEquals(listOf(Color.RED, Color.RED), listOf(word().textColor, field<Int>("textColor")))
        click(panel().findViewById(R.id.btnSure)!!)
        // Edited, it keeps its style: moved a second later on the data row, its frame follows.
        editor.findViewById<DataGroupView>(R.id.data_group)!!.currentData.apply { timelineStart += 1000; timelineEnd += 1000 }.apply(true)
        assertEquals(listOf(word().start / 1000f, word().end / 1000f), engine().list.single().let { listOf(it.timelineStart, it.timelineEnd) })
        // Align: right, in one undo step.
        val align = engine().textAlignment
        select()
        editor.tap(R.id.btn_text_align)
        click(panel().findViewById<RecyclerView>(R.id.rv_align)!!.getChildAt(2))
        assertEquals(CaptionDrawRect.ALIGN_RIGHT, engine().textAlignment)
        click(panel().findViewById(R.id.btnSure)!!)
        editor.tap(R.id.btn_undo)
        assertEquals(listOf(align, Color.RED), listOf(engine().textAlignment, field<Int>("textColor")))
        // Animation: a fade out, played over the caption's last second; the colour stays.
        select()
        editor.tap(R.id.btn_text_anim)
        // Robolectric moves the clock on for each frame drawn, and playback with it; the home
        // screen's banner, left running, turns a page (600 ms of frames) every 3 s, at times that
        // depend on the machine's speed. Frames wait through the pick.
        ShadowChoreographer.setPaused(true)
        click(panel().findViewById<RecyclerView>(R.id.rv_anim_out)!!.getChildAt(1))
        assertEquals(CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_FADE, word().captionAnimation.animationTypeOut)
        assertEquals(listOf(word().captionAnimation, Color.RED), listOf(field<CaptionAnimation>("animation"), field<Int>("textColor")))
        assertEquals(word().end - 1000, editor.currentPosition)
        assertTrue(editor.isPreview)
        ShadowChoreographer.setPaused(false)
        // New text right after the tick opens with the text field and Apply, not the animation tab.
        click(panel().findViewById(R.id.btnSure)!!)
        editor.tap(R.id.btn_new_text)
        assertEquals(listOf(true, true), listOf(R.id.et_text, R.id.btn_apply).map { panel().findViewById<View>(it)!!.isShown })
        click(panel().findViewById(R.id.btnSure)!!)
        // On the preview, a tap off its frame ends the editing; dragged by a tenth of the preview's
        // width, a tap inside the frame opens the style tab. Neither throws.
        val preview = editor.findViewById<ViewGroup>(R.id.fl_overlay)!!
        fun rect() = preview.getChildAt(0) as CaptionDrawRect
        fun touch(vararg at: Pair<Float, Float>) = rect().let { view ->
            at.forEachIndexed { i, (x, y) -> view.dispatchTouchEvent(MotionEvent.obtain(0, 0, if (i == 0) MotionEvent.ACTION_DOWN else if (i < at.lastIndex) MotionEvent.ACTION_MOVE else MotionEvent.ACTION_UP, x, y, 0)) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        select()
        val (x, y) = rect().list.let { (it[0].x + it[2].x) / 2 to (it[0].y + it[2].y) / 2 }
        touch(x to y * 0.2f, x to y * 0.2f)
        assertEquals(listOf(0, -1, false), listOf(preview.childCount, editor.findViewById<DataGroupView>(R.id.data_group)!!.index,
            editor.findViewById<View>(R.id.btn_text_keyframe)!!.isShown))
        select()
        val dx = preview.width / 10f
        touch(x to y, x + dx to y, x + dx to y)
        touch(x + dx to y, x + dx to y)
        assertTrue(panel().findViewById<View>(R.id.rv_style)!!.isShown)
        // The next style (Note) keeps it where it was dragged.
        click(styles.getChildAt(1))
        runUntil { word().styleId == (styles.adapter as SubtitleAdapter).getItem(1)!!.pid }
        assertEquals(listOf(0.6f, 0.5f), engine().list.single().showRectF.let { listOf(it.centerX(), it.centerY()) }.map { Math.round(it * 1000) / 1000f })
    }

    // A phone's screen: the preview then has a height under the open panel.
    @Config(qualifiers = "w360dp-h780dp")
    @Test
    fun cutoutOpensOnASnapshotOfThePictureInPicture() {
        val editor = editorWithTwoClips()
        val media = editor.sceneList[0].allMedia[0].clone().apply {
            setTimelineRange(0f, 3f)
            showRectF = RectF(0.1f, 0.1f, 0.6f, 0.6f)
        }
        editor.paramHandler.addCollage(CollageInfo(media, null, null))
        editor.tap(R.id.btn_menu_pip)
        // The picture in picture is tapped in the data row.
        editor.findViewById<DataGroupView>(R.id.data_group)!!.setIndex(0)
        editor.onIndex(0, 5)
        editor.tap(R.id.btn_pip_cutout)
        runUntil { editor.panelShown() }
        assertTrue(editor.supportFragmentManager.fragments.any { it is CutoutFragment && it.isVisible })
        // The picker lies over the preview as shown with the panel open: a tap on the middle of
        // the picture in picture picks its colour.
        val picker = editor.findViewById<View>(R.id.color_picker)!!
        runUntil { picker.height > 0 }
        assertOnThePicture(editor, picker)
        val x = picker.width * 0.35f
        val y = picker.height * 0.35f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        assertTrue(media.filterList.any { it is VisualFilterConfig.ChromaKey })
    }

    @Test
    fun theFrameHandlerKeyframesACaptionAndTypesTheEndingInItsInputBar() {
        val editor = editorWithTwoClips()
        SubUtils.getInstance().putStyleInfo(StyleInfo(true, true).apply { pid = 3 })
        val word = WordInfo().apply {
            id = 8
            styleId = 3
            setTimelineRange(1000, 6000)
        }
        editor.paramHandler.addWordinfo(word)
        editor.tap(R.id.btn_menu_text)
        editor.onSeekTo(3000, false)
        // The caption is tapped in the data row; its frame comes onto the preview.
        fun select() {
            editor.findViewById<DataGroupView>(R.id.data_group)!!.setIndex(0)
            editor.onIndex(0, 30)
        }
        select()
        // Its frame's alignment handle tapped, a key frame added, then let go: tapped again and
        // let go, it keeps the alignment and the key frames with their places and scales; a key
        // frame added at 2 s and its two undo steps give them back as they were.
        val frame = editor.findViewById<ViewGroup>(R.id.fl_overlay)!!.getChildAt(0) as CaptionDrawRect
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, frame.list[1].x, frame.list[1].y, 0))
        editor.tap(R.id.btn_text_keyframe)
        assertEquals(3, word.captionObject.animationObjectList.size)
        fun kept() = editor.paramHandler.wordInfos.single().captionObject.let { caption ->
            listOf(caption.textAlignment) + caption.animationObjectList.map { listOf(it.atTime, it.rectPosition, (it.getTAG() as AnimationTagInfo).scale) }
        }
        editor.onIndex(-1, 30)
        val aligned = kept()
        assertEquals(listOf(CaptionDrawRect.ALIGN_CENTER, 3), listOf(aligned[0], aligned.size - 1))
        select()
        editor.onIndex(-1, 30)
        assertEquals(aligned, kept())
        select()
        editor.onSeekTo(2000, false)
        editor.tap(R.id.btn_text_keyframe)
        editor.onIndex(-1, 30)
        val keyed = kept()
        repeat(2) { editor.tap(R.id.btn_undo) }
        assertEquals(aligned, kept())
        // Redone, then undone, with the caption selected: each step alone.
        select()
        editor.tap(R.id.btn_redo)
        assertTrue(editor.findViewById<View>(R.id.btn_redo)!!.isEnabled)
        editor.tap(R.id.btn_redo)
        assertEquals(keyed, kept())
        select()
        repeat(2) { editor.tap(R.id.btn_undo) }
        assertEquals(aligned, kept())
        // Selected while paused, it shows its handles: turned twice by 30 degrees on its rotate
        // handle, it is at -60 in the engine and in the key frame at the playhead; a tap beside it
        // then lets it go and adds no key frame.
        select()
        val turn = editor.findViewById<ViewGroup>(R.id.fl_overlay)!!.getChildAt(0) as CaptionDrawRect
        val (cx, cy) = turn.list.let { (it[0].x + it[2].x) / 2 to (it[0].y + it[2].y) / 2 }
        val (rx, ry) = turn.list[2].let { it.x - cx to it.y - cy }
        fun touch(action: Int, degrees: Double) = Math.toRadians(degrees).let { a ->
            turn.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cx + rx * cos(a).toFloat() - ry * sin(a).toFloat(), cy + rx * sin(a).toFloat() + ry * cos(a).toFloat(), 0))
        }
        listOf(MotionEvent.ACTION_DOWN to 0.0, MotionEvent.ACTION_MOVE to 30.0, MotionEvent.ACTION_MOVE to 60.0, MotionEvent.ACTION_UP to 60.0).forEach { touch(it.first, it.second) }
        val frames = kept().size
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            turn.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        val turned = editor.paramHandler.wordInfos.single().captionObject
        fun turnedBy() = CaptionObject::class.java.getDeclaredField("angle").apply { isAccessible = true }.getFloat(editor.paramHandler.wordInfos.single().captionObject)
        assertEquals(-60f, turnedBy(), 0.5f)
        assertEquals(60f, turned.animationObjectList.single { it.atTime == 1f }.rotate, 1f)
        assertEquals(frames, kept().size)
        // Dragged, then Undo while it is still selected: the drag alone is taken back, not the turn;
        // so is a key frame added at 2.5 s.
        val still = kept() + turnedBy()
        select()
        val moved = editor.findViewById<ViewGroup>(R.id.fl_overlay)!!.getChildAt(0) as CaptionDrawRect
        val (mx, my) = moved.list.let { (it[0].x + it[2].x) / 2 to (it[0].y + it[2].y) / 2 }
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 20f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 40f)
            .forEach { (action, by) -> moved.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, mx + by, my + by, 0)) }
        editor.tap(R.id.btn_undo)
        assertEquals(still, kept() + turnedBy())
        select()
        editor.onSeekTo(2500, false)
        editor.tap(R.id.btn_text_keyframe)
        editor.tap(R.id.btn_undo)
        assertEquals(still, kept() + turnedBy())
        // Outside its time (7 s) Key frame changes nothing and records no step: Redo stays.
        select()
        editor.onSeekTo(7000, false)
        editor.tap(R.id.btn_text_keyframe)
        assertTrue(editor.findViewById<View>(R.id.btn_redo)!!.isEnabled)
        // Nor where it has none (4 s), tapped through the laid-out preview, which takes the frame off.
        select()
        editor.onSeekTo(4000, false)
        shadowOf(Looper.getMainLooper()).idle()
        val beside = kept()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            editor.findViewById<ViewGroup>(R.id.fl_overlay)!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        assertEquals(beside, kept())

        // With the ending, the item after the clips is tapped: the ending's caption is typed in
        // the input bar and saved.
        editor.onEnding()
        editor.onScene(editor.sceneNum)
        // While typing, the bar keeps laying the screen out for the keyboard: the looper is left
        // alone until it is saved.
        val input = editor.findViewById<EditText>(R.id.et_subtitle)!!
        input.setText("Fin")
        click(editor.findViewById<View>(R.id.iv_clear)!!, idle = false)
        assertEquals("", editor.paramHandler.endingText.inputText)
        input.setText("The end")
        click(editor.findViewById<View>(R.id.input_save)!!)
        assertEquals("The end", editor.paramHandler.endingText.inputText)
        // In the engine it spans the ending's time, the last 2 s.
        val captions = VirtualVideo::class.java.getDeclaredField("captions").apply { isAccessible = true }.get(editor.editorVideo) as List<*>
        val ending = captions.single { it === editor.paramHandler.endingText.captionObject } as com.alvaza.models.caption.CaptionObject
        assertEquals(listOf(editor.duration / 1000f - 2, editor.duration / 1000f), listOf(ending.timelineStart, ending.timelineEnd))
        // The ending picture lasts as long: the video is the two clips and 2 s.
        assertEquals(2f, engineScenes(editor).last().duration)
        assertEquals(22000, editor.duration)
    }
}
