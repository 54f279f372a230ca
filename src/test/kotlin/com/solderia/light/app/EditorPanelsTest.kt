package com.solderia.light.app

import android.view.View
import com.pelvovik.activity.MoreMusicActivity
import com.pelvovik.model.VideoOb
import java.io.File
import org.robolectric.Robolectric
import com.pelvovik.fragment.edit.AddMediaFragment
import com.alvaza.models.MediaObject
import com.alvaza.models.FlipType
import android.widget.EditText
import android.widget.TextView
import android.widget.Button
import android.os.Environment
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import com.alvaza.models.VisualFilterConfig
import com.alvaza.models.EffectType
import com.alvaza.models.internal.EffectInstance
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.data.model.Vip
import android.media.MediaMetadataRetriever
import com.pelvovik.fragment.edit.CanvasFragment
import com.pelvovik.fragment.edit.AnimFragment
import com.pelvovik.fragment.edit.BeautyFragment
import com.pelvovik.fragment.edit.AlphaFragment
import com.pelvovik.fragment.edit.TransitionFragment
import com.pelvovik.fragment.edit.SpeedFragment
import android.widget.SeekBar
import android.view.ViewGroup
import android.view.MotionEvent
import android.os.Looper
import android.os.SystemClock
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewConfiguration
import com.pelvovik.utils.EditValueUtils
import com.pelvovik.utils.Utils
import com.pelvovik.utils.net.StickerUtils
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.Music
import com.alvaza.VirtualVideo
import com.alvaza.internal.editor.modal.ImageObject
import com.alvaza.internal.editor.modal.AnimationEffects
import com.alvaza.internal.editor.modal.VideoObject
import android.graphics.RectF
import android.graphics.PointF
import com.alvaza.internal.editor.modal.MGroup
import com.alvaza.internal.editor.modal.VisualM
import android.graphics.Rect
import com.pelvovik.crop.CropView
import com.alvaza.utils.aefragment.TimelineManager
import com.alvaza.models.BlendParameters
import com.alvaza.models.DewatermarkObject
import com.alvaza.models.caption.CaptionLiteObject
import com.hd.loginlib.ui.activity.CheckoutActivity
import com.pelvovik.R
import com.pelvovik.activity.EditActivity
import com.pelvovik.fragment.edit.EffectsFragment
import com.pelvovik.fragment.edit.WatermarkAddFragment
import com.pelvovik.fragment.edit.AudioDiluteFragment
import com.pelvovik.fragment.edit.AudioFragment
import com.pelvovik.fragment.edit.SoundFragment
import com.pelvovik.fragment.edit.VolumeFragment
import com.pelvovik.fragment.edit.MixedModeFragment
import com.pelvovik.fragment.edit.CollageFragment
import com.pelvovik.fragment.edit.DoodleFragment
import com.pelvovik.fragment.edit.OSDFragment
import com.pelvovik.fragment.edit.FreezeFragment
import com.pelvovik.fragment.edit.MaskFragment
import com.pelvovik.fragment.edit.FilterFragment
import com.pelvovik.fragment.edit.ToningFragment
import com.pelvovik.fragment.edit.StickerFragment
import com.pelvovik.fragment.edit.SubtitleFragment
import com.pelvovik.fragment.edit.LevelFragment
import com.pelvovik.fragment.edit.VoiceChangerFragment
import com.alvaza.models.MusicFilterType
import com.alvaza.internal.editor.modal.AudioObject
import com.pelvovik.fragment.CloudSoundFragment
import com.pelvovik.listener.OnSelectionListener
import com.pelvovik.model.AudioMusicInfo
import com.pelvovik.model.KeyframeInfo
import com.pelvovik.ui.SinglePointRotate
import com.pelvovik.model.CollageInfo
import com.pelvovik.model.StickerInfo
import com.pelvovik.model.EffectsTag
import com.pelvovik.adapter.EffectsDataAdapter
import com.pelvovik.internal.EffectManager
import com.pelvovik.model.timedata.TimeDataAudio
import com.pelvovik.model.timedata.TimeDataInfo
import com.pelvovik.ui.edit.DataGroupView
import com.pelvovik.ui.edit.EditDragMediaView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A phone's screen: Robolectric's default one leaves the preview no height under an open panel.
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner::class)
class EditorPanelsTest {

    @Before
    fun device() {
        editorDevice()
    }

    /** A list the engine stand-in's timeline holds for the preview. */
    private fun <T> engine(editor: EditActivity, name: String): List<T> =
        VirtualVideo::class.java.getDeclaredField(name).apply { isAccessible = true }.get(editor.editorVideo) as List<T>

    /** The items [editor]'s data row shows. */
    private fun row(editor: EditActivity) =
        DataGroupView::class.java.getDeclaredField("mDataInfos").apply { isAccessible = true }.get(editor.dataView) as List<TimeDataInfo>

    /** The engine stand-in's visuals that show [media], in timeline order. */
    private fun shown(editor: EditActivity, media: MediaObject): List<ImageObject> =
        engine<Any>(editor, "visuals").filterIsInstance<MGroup>().flatMap { group -> (0 until group.size()).map { group.get(it) } }
            .filterIsInstance<ImageObject>().filter { it.path == media.mediaPath }

    /** The filters the engine stand-in gives [visual]. */
    private fun filters(visual: ImageObject): Any = VisualM::class.java.getDeclaredField("effectIds").apply { isAccessible = true }.get(visual)!!

    /** The animation panel's first "in" animation, chosen for the selected clip. */
    private fun animateIn(editor: EditActivity) {
        click(editor.findViewById<View>(R.id.btn_anim_in)!!)
        val anims = panel<AnimFragment>(editor).requireView().findViewById<RecyclerView>(R.id.rv_anim)!!
        runUntil { anims.childCount > 1 }
        tap(anims.getChildAt(1))
        sure(panel<AnimFragment>(editor))
    }

    @Test
    fun filterEffectsAndStickersFromTheCatalogueReachThePreviewAndVipItemsGoToCheckout() {
        val editor = editorWithTwoClips()
        while (nextStarted() != null) continue
        // Filter: Portrait's Rose.
        menu(editor, R.id.btn_menu_filter, R.id.btn_new_filter)
        val filters = panel<FilterFragment>(editor)
        tap(page(filters).getChildAt(1))
        runUntil { editor.paramHandler.filterInfos.isNotEmpty() }
        sure(filters)
        assertEquals(1, editor.paramHandler.filterInfos.size)
        assertFalse(editor.panelShown())
        // Effects: Dynamic's Shake is downloaded and previewed, and stays once confirmed where
        // it was picked, though its preview played on for a while.
        menu(editor, R.id.btn_menu_effect, R.id.btn_effects)
        val effects = panel<EffectsFragment>(editor)
        editor.onSeekTo(1000)
        tap(page(effects).getChildAt(0))
        runUntil { engine<Any>(editor, "effects").size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        sure(effects)
        assertEquals(1f, editor.paramHandler.effectInfos.single().startTime, 0.01f)
        assertEquals(2, engine<Any>(editor, "effects").size)
        assertFalse(editor.panelShown())
        // Glitch tapped and the tick tapped before its package is in (the main looper, which the
        // download reports on, waits for the tick, as on a slow network): once it arrives, the
        // closed panel previews nothing.
        menu(editor, R.id.btn_menu_effect, R.id.btn_effects)
        val glitch = (page(effects).adapter as EffectsDataAdapter).getItem(1).file
        tap(page(effects).getChildAt(1), idle = false)
        sure(effects)
        runUntil { EffectManager.getInstance().getRegistered(glitch) != 0 }
        assertEquals(2, engine<Any>(editor, "effects").size)
        // Glitch is for VIPs.
        menu(editor, R.id.btn_menu_effect, R.id.btn_effects)
        tap(page(effects).getChildAt(1))
        runUntil { engine<Any>(editor, "effects").size == 3 }
        sure(effects)
        assertEquals(CheckoutActivity::class.java.name, nextStarted()?.component?.className)
        editor.onBackPressed()
        assertEquals(1, editor.paramHandler.effectInfos.size)
        // Shake edited to Snow plays Snow, also after a rebuild, and after undo and redo.
        val snow = (page(effects, 1).adapter as EffectsDataAdapter).getItem(0).file
        levelOne(editor)
        click(editor.findViewById<View>(R.id.btn_menu_effect)!!)
        editor.dataView.setSelectId((editor.paramHandler.effectInfos.single().tag as EffectsTag).id)
        click(editor.findViewById<View>(R.id.btn_edit3)!!)
        tap(effects.requireView().findViewById<RecyclerView>(R.id.rv_sort)!!.getChildAt(2))
        tap(page(effects, 1).getChildAt(0))
        runUntil { EffectManager.getInstance().getRegistered(snow) != 0 }
        sure(effects)
        repeat(2) {
            editor.onRefresh(true)
            assertTrue(engine<EffectInstance>(editor, "effects").any { it.filterId == EffectManager.getInstance().getRegistered(snow) })
            listOf(R.id.btn_undo, R.id.btn_redo).forEach { click(editor.findViewById<View>(it)!!) }
        }
        levelOne(editor)
        // Time: Slow motion at 2 s is on the data row, and the first clip's 5 s from there play at
        // half speed in the engine, also after a rebuild; undo takes it away.
        val clip = editor.sceneList[0].allMedia[0]
        fun parts() = shown(editor, clip).map { listOf(it.startTime, it.endTime, it.speed, it.trimStart, it.trimEnd) }
        val whole = parts()
        fun pickTime(item: Int) {
            menu(editor, R.id.btn_menu_effect, R.id.btn_effects)
            editor.onSeekTo(2000)
            tap(effects.requireView().findViewById<RecyclerView>(R.id.rv_sort)!!.getChildAt(3))
            tap(page(effects, 2).getChildAt(item))
            sure(effects)
        }
        levelOne(editor)
        pickTime(0)
        val row = row(editor)
        assertTrue(row.any { listOf(it.name, it.timelineStart, it.timelineEnd) == listOf(editor.getString(R.string.effect_time_slow), 2000, 7000) })
        val slowed = listOf(listOf(0, 2000, 1f, 0, 2000), listOf(2000, 12000, 0.5f, 2000, 7000), listOf(12000, 15000, 1f, 7000, 10000))
        assertEquals(slowed, parts())
        editor.onRefresh(true)
        assertEquals(slowed, parts())
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        assertEquals(1, editor.paramHandler.effectInfos.size)
        assertEquals(whole, parts())
        // Repeat there plays those 5 s twice; deleted on the data row, it is gone.
        pickTime(1)
        assertEquals(listOf(listOf(0, 2000, 1f, 0, 2000), listOf(2000, 7000, 1f, 2000, 7000), listOf(7000, 12000, 1f, 2000, 7000),
            listOf(12000, 15000, 1f, 7000, 10000)), parts())
        editor.dataView.setSelectId((editor.paramHandler.effectInfos.single { it.effectType == EffectType.REPEAT }.tag as EffectsTag).id)
        click(editor.findViewById<View>(R.id.btn_delete3)!!)
        assertEquals(1, editor.paramHandler.effectInfos.size)
        assertEquals(whole, parts())
        levelOne(editor)
        // Rose's strength set to 30 and 80, an adjustment added and changed: each undo takes back
        // one change alone. Rose deleted on the data row leaves the preview at once.
        fun filters() = editor.paramHandler.filterInfos.map { it.lookupConfig?.defaultValue ?: it.toning.map { c -> c.defaultValue } }
        click(editor.findViewById<View>(R.id.btn_menu_filter)!!)
        editor.dataView.setSelectId(editor.paramHandler.filterInfos.single().id)
        click(editor.findViewById<View>(R.id.btn_filter3)!!)
        for (strength in listOf(30, 80)) drag(panel<FilterFragment>(editor).requireView().findViewById(R.id.sb_bar)!!, strength)
        sure(panel<FilterFragment>(editor))
        menu(editor, R.id.btn_menu_filter, R.id.btn_new_adjust)
        drag(panel<ToningFragment>(editor).requireView().findViewById(R.id.sb_brightness)!!, 70)
        sure(panel<ToningFragment>(editor))
        editor.dataView.setSelectId(editor.paramHandler.filterInfos[1].id)
        click(editor.findViewById<View>(R.id.btn_adjust3)!!)
        drag(panel<ToningFragment>(editor).requireView().findViewById(R.id.sb_contrast)!!, 85)
        sure(panel<ToningFragment>(editor))
        assertEquals(listOf(0.8f, listOf(0.4f, 0.7f)), filters())
        for (before in listOf(listOf(0.8f, listOf(0.4f)), listOf(0.8f), listOf(1f))) {
            click(editor.findViewById<View>(R.id.btn_undo)!!)
            assertEquals(before, filters())
        }
        editor.dataView.setSelectId(editor.paramHandler.filterInfos.single().id)
        click(editor.findViewById<View>(R.id.btn_filter3_delete)!!)
        assertTrue(engine<EffectInstance>(editor, "effects").none { it.filterConfig != null })
        levelOne(editor)
        // Stickers: Cute's Heart is placed on the preview over the open panel, and is in the
        // preview once confirmed, square on the 16:9 frame.
        menu(editor, R.id.btn_menu_text, R.id.btn_sticker)
        val stickers = panel<StickerFragment>(editor)
        tap(page(stickers).getChildAt(0))
        runUntil { editor.container.childCount == 1 }
        sure(stickers)
        // Undone and redone, it is drawn again on the whole preview at the part of the picture it had.
        val placed = editor.paramHandler.stickerInfo.single().list.single().showRectF
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        click(editor.findViewById<View>(R.id.btn_redo)!!)
        val sticker = editor.paramHandler.stickerInfo.single()
        assertEquals(placed.width(), sticker.list.single().showRectF.width(), 0.002f)
        assertTrue(engine<CaptionLiteObject>(editor, "subtitles").containsAll(sticker.list))
        assertEquals(16 / 9f, sticker.list.single().showRectF.let { it.height() / it.width() }, 0.02f)
        assertEquals(0, editor.container.childCount)
        // Selected on the data row, its key frames (it lasts 2-5 s): at 2.5 s, and at 4.5 s taken
        // off by a second tap, one at 3.5 s by a drag and a turn and stretch by its handle, none at
        // 6 s. Halfway between them its frame and the engine's picture are halfway; the row marks
        // them, and undo and redo, one step each, take them off and give them back; selected again
        // at 2.5 s, its frame stands where they put it.
        fun keyframe(at: Int) = editor.onSeekTo(at, false).also { click(editor.findViewById(R.id.btn_sticker_keyframe)!!) }
        fun select() = editor.dataView.setIndex(0).also { editor.onIndex(0, 31) }.let { editor.container.getChildAt(0) as SinglePointRotate }
        val frame = select()
        val (x, y, disf) = listOf(frame.center.x.toFloat(), frame.center.y.toFloat(), frame.disf)
        listOf(2500, 4500, 4500).forEach(::keyframe)
        editor.onSeekTo(3500, false)
        for ((fromX, fromY, down) in listOf(Triple(x, y, 1), Triple(x + 60 + frame.originalRect.width() * disf / 2, y + 60 + frame.originalRect.height() * disf / 2, 0)))
            for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 60, MotionEvent.ACTION_UP to 60))
                frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fromX + dx, fromY + dx * down, 0))
        val (angle, size) = listOf(frame.rotateAngle, frame.disf)
        assertTrue(angle < 0 && size > disf)
        keyframe(6000)
        fun times() = editor.paramHandler.stickerInfo.single().animationObjectList.map { it.atTime }
        assertEquals(listOf(0f, 0.5f, 1.5f, 3f), times())
        editor.onSeekTo(3000, false)
        assertEquals(listOf(x + 30, angle / 2, disf + (size - disf) * 0.5f), listOf(frame.center.x.toFloat(), frame.rotateAngle, frame.disf))
        editor.dataView.draw(Canvas(Bitmap.createBitmap(editor.dataView.width, editor.dataView.height, Bitmap.Config.ARGB_8888)))
        assertEquals(listOf(2500, 3500), (DataGroupView::class.java.getDeclaredField("mKeyframeInfos").apply { isAccessible = true }.get(editor.dataView) as List<*>).map { (it as KeyframeInfo).time })
        editor.onIndex(-1, 31)
        assertEquals((x + 30) / editor.container.width, sticker.list.single { it.timelineStart == 3f }.showRectF.centerX(), 0.002f)
        assertTrue(engine<CaptionLiteObject>(editor, "subtitles").containsAll(sticker.list))
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        assertEquals(emptyList<Float>(), times())
        click(editor.findViewById<View>(R.id.btn_redo)!!)
        assertEquals(listOf(0f, 0.5f, 1.5f, 3f), times())
        editor.onSeekTo(2500, false)
        assertEquals(x, select().center.x.toFloat())
        // Let go, then a caption and Star too. Heart, tapped on the data row after the caption, is edited; Delete
        // in the menu then takes it alone and lets it go, and Star selected next stays alone in the
        // document and the engine; Back lets Star go into the engine.
        editor.onIndex(-1, 31)
        click(editor.findViewById<View>(R.id.btn_new_text)!!)
        panel<SubtitleFragment>(editor).requireView().findViewById<EditText>(R.id.et_text)!!.setText("Hi")
        click(panel<SubtitleFragment>(editor).requireView().findViewById(R.id.btn_apply)!!)
        sure(panel<SubtitleFragment>(editor))
        click(editor.findViewById<View>(R.id.btn_sticker)!!)
        tap(page(stickers).getChildAt(1))
        runUntil { editor.container.childCount == 1 }
        sure(stickers)
        val star = editor.paramHandler.stickerInfo[1]
        fun pick(index: Int) {
            editor.dataView.setIndex(index)
            editor.onIndex(index, 31)
        }
        fun drawn() = engine<CaptionLiteObject>(editor, "subtitles")
        pick(1)
        assertEquals(sticker.id, editor.container.getChildAt(0).id)
        assertOnThePicture(editor, editor.container)
        click(editor.findViewById<View>(R.id.btn_sticker_delete)!!)
        assertFalse(editor.findViewById<View>(R.id.btn_sticker_delete)!!.isShown)
        pick(1)
        assertEquals(listOf(star.id), editor.paramHandler.stickerInfo.map { it.id })
        assertTrue(drawn().isEmpty())
        editor.onBackPressed()
        assertEquals(listOf(0, star.list), listOf(editor.container.childCount, drawn()))
        // With its style listed as not downloaded again, Star selected and let go stays drawn.
        val style = StickerUtils.getInstance().getStyleInfo(star.styleId)
        style.isdownloaded = false
        val shown = drawn().toList()
        pick(1)
        editor.onIndex(-1, 31)
        assertEquals(shown, drawn())
        style.isdownloaded = true
        // Undo with Star selected lets it go first; its next undo gives Heart back. Heart edited in
        // its panel stays marked at the end of the stickers. Each sticker is drawn once, also after
        // a rebuild.
        pick(1)
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        assertEquals(listOf(0, -1, false), listOf(editor.container.childCount, editor.dataView.index, editor.findViewById<View>(R.id.btn_sticker_delete)!!.isShown))
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        pick(1)
        // Its frame after the panel's tick stands where it stood before.
        fun place() = (editor.container.getChildAt(0) as SinglePointRotate).let { listOf(it.center, it.disf) }
        val before = place()
        click(editor.findViewById<View>(R.id.btn_sticker_edit)!!)
        sure(stickers)
        assertEquals(before, place())
        assertEquals(listOf(star.id, sticker.id, sticker.id), editor.paramHandler.stickerInfo.map { it.id } + (editor.current as StickerInfo).id)
        editor.onBackPressed()
        editor.onRefresh(true)
        assertEquals(editor.paramHandler.stickerInfo.flatMap { it.list }.toSet(), drawn().toSet())
        val pieces = editor.paramHandler.stickerInfo.map { it.list.map { piece -> piece.timelineStart } }
        assertEquals(pieces.map { it.distinct() } + listOf(pieces.sumOf { it.size }), pieces + listOf(drawn().size))
        // Split on Heart at its start only says it can't; 1 s in, it gives two that meet there,
        // and Copy on the second adds one right after it: each in one step that Undo takes back
        // and Redo puts back, in the document, on the data row and drawn once in the engine.
        val (start, end) = editor.paramHandler.stickerInfo[1].let { it.start to it.end }
        fun hearts() = listOf(editor.paramHandler.stickerInfo.map { listOf(it.start, it.end) }, row.size,
            editor.paramHandler.stickerInfo.flatMap { it.list }.let { it.size == drawn().size && it.toSet() == drawn().toSet() })
        fun on(index: Int, button: Int) {
            val before = hearts()
            pick(index)
            click(editor.findViewById<View>(button)!!)
            val done = hearts()
            click(editor.findViewById<View>(R.id.btn_undo)!!)
            assertEquals(before, hearts())
            click(editor.findViewById<View>(R.id.btn_redo)!!)
            assertEquals(done, hearts())
        }
        pick(2)
        editor.onSeekTo(start, false)
        click(editor.findViewById<View>(R.id.btn_sticker_split)!!)
        assertEquals(editor.getString(R.string.error_split_no), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(star.start, star.end, start, end), editor.paramHandler.stickerInfo.flatMap { listOf(it.start, it.end) })
        editor.onIndex(-1, 31)
        editor.onSeekTo(start + 1000, false)
        // Key-framed, the parts' frames end and begin at the cut, and the engine draws Heart as before.
        fun moving() = editor.paramHandler.stickerInfo.drop(1).flatMap { it.list }.sortedBy { it.timelineStart }
            .map { listOf(it.timelineStart, it.timelineEnd) + it.showRectF.let { r -> listOf(r.centerX(), r.centerY(), r.width()) }.map { v -> Math.round(v * 1000) / 1000f } }
        val drawnWhole = moving()
        on(2, R.id.btn_sticker_split)
        assertEquals(listOf(listOf(0f, 0.5f, 1f), listOf(0f, 0.5f, 2f)), editor.paramHandler.stickerInfo.drop(1).map { it.animationObjectList.map { f -> f.atTime } })
        assertEquals(drawnWhole, moving())
        on(3, R.id.btn_sticker_copy)
        assertEquals(listOf(listOf(listOf(star.start, star.end), listOf(start, start + 1000), listOf(start + 1000, end),
            listOf(end, 2 * end - start - 1000)), 5, true), hearts())
        // Lengthened on the data row by a second, the copy splits past its last frame (2 s) too; both
        // parts are drawn as it was, in its own state there.
        val copyEnd = 2 * end - start - 1000
        pick(4)
        rowDrag(editor, copyEnd, editor.dataView.currentData.realLevel, 1000)
        editor.onIndex(-1, 31)
        editor.onSeekTo(copyEnd + 500, false)
        fun slots() = moving().flatMap { piece -> (Math.round(piece[0] * 10) until Math.round(piece[1] * 10)).map { listOf(it) + piece.drop(2) } }
        val drawnLong = slots()
        on(4, R.id.btn_sticker_split)
        assertEquals(listOf(listOf(0f, 0.5f, 2f), listOf()), editor.paramHandler.stickerInfo.drop(3).map { it.animationObjectList.map { f -> f.atTime } })
        assertEquals(drawnLong, slots())
        // Sun is for VIPs.
        menu(editor, R.id.btn_menu_text, R.id.btn_sticker)
        tap(page(stickers).getChildAt(2))
        runUntil { editor.container.childCount == 1 }
        sure(stickers)
        assertEquals(CheckoutActivity::class.java.name, nextStarted()?.component?.className)
    }

    /** Drags [bar] to [progress] as a finger does. */
    private fun drag(bar: SeekBar, progress: Int) {
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        bar.progress = progress
        listener.onProgressChanged(bar, progress, true)
        listener.onStopTrackingTouch(bar)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Swipes across [view] from [from] to [to] (fractions of its width). */
    private fun swipe(view: View, from: Float, to: Float) {
        val y = view.height / 2f
        fun event(action: Int, x: Float) = MotionEvent.obtain(0, 0, action, x * view.width, y, 0).also { view.dispatchTouchEvent(it) }
        event(MotionEvent.ACTION_DOWN, from)
        event(MotionEvent.ACTION_MOVE, (from + to) / 2)
        event(MotionEvent.ACTION_MOVE, to)
        event(MotionEvent.ACTION_UP, to)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun clipPanelsChangeTheSelectedClipInThePreview() {
        val editor = editorWithTwoClips()
        val clip = editor.sceneList[0].allMedia[0]
        val length = editor.editorVideo.duration
        // Speed: faster, so the video is shorter.
        menu(editor, R.id.btn_menu_edit, R.id.btn_speed)
        swipe(panel<SpeedFragment>(editor).requireView().findViewById(R.id.rs_speed)!!, 0.5f, 0.9f)
        sure(panel<SpeedFragment>(editor))
        assertTrue(clip.speed > 1)
        assertTrue(editor.editorVideo.duration < length)
        assertFalse(editor.panelShown())
        // Transition between the two clips.
        menu(editor, R.id.btn_menu_edit, R.id.btn_transition)
        val transitions = panel<TransitionFragment>(editor).requireView().findViewById<ViewGroup>(R.id.ll_transitions)!!
        click(transitions.getChildAt(1))
        sure(panel<TransitionFragment>(editor))
        assertNotNull(editor.sceneList[0].transition)
        // Opacity and beauty of the clip.
        menu(editor, R.id.btn_menu_edit, R.id.btn_alpha)
        drag(panel<AlphaFragment>(editor).requireView().findViewById(R.id.sb_alpha)!!, 40)
        sure(panel<AlphaFragment>(editor))
        assertEquals(0.4f, editor.sceneList[0].allMedia[0].alpha, 0.01f)
        menu(editor, R.id.btn_menu_edit, R.id.btn_beauty)
        drag(panel<BeautyFragment>(editor).requireView().findViewById(R.id.sb_beauty)!!, 60)
        sure(panel<BeautyFragment>(editor))
        assertTrue(editor.sceneList[0].allMedia[0].filterList.any { it is VisualFilterConfig.SkinBeauty })
        // Adjust, then a filter at full strength: all stand together on the clip.
        menu(editor, R.id.btn_menu_edit, R.id.btn_adjust)
        drag(panel<ToningFragment>(editor).requireView().findViewById(R.id.sb_brightness)!!, 70)
        sure(panel<ToningFragment>(editor))
        menu(editor, R.id.btn_menu_edit, R.id.btn_filter)
        tap(page(panel<FilterFragment>(editor)).getChildAt(1))
        // The filter is laid once its file is downloaded.
        runUntil { editor.sceneList[0].allMedia[0].filterList.any { it.id == VisualFilterConfig.FILTER_LOOKUP } }
        sure(panel<FilterFragment>(editor))
        val picked = editor.sceneList[0].allMedia[0].filterList
        assertEquals(1f, picked.single { it.id == VisualFilterConfig.FILTER_LOOKUP }.defaultValue)
        assertTrue(picked.any { it.id == VisualFilterConfig.FILTER_BRIGHTNESS })
        val own = filters(shown(editor, clip).single())
        // Rotate: the clip turns in the preview.
        menu(editor, R.id.btn_menu_edit, R.id.btn_edit)
        click(editor.findViewById<View>(R.id.btn_edit_rotate)!!)
        assertEquals(90, shown(editor, clip).single().angle)
        // Mirrored, then upside down: it plays backwards where it showed, turned, mirrored, at its
        // opacity and with its filters; a second tap plays it forwards again.
        click(editor.findViewById<View>(R.id.btn_edit_mirror_h)!!)
        val forwards = shown(editor, clip).single()
        fun look(visual: ImageObject) = listOf(visual.showRect, visual.angle, visual.flip, visual.alpha, filters(visual))
        menu(editor, R.id.btn_menu_edit, R.id.btn_upside_down)
        val backwards = shown(editor, clip).single()
        assertEquals(listOf(-forwards.speed) + look(forwards), listOf(backwards.speed) + look(backwards))
        menu(editor, R.id.btn_menu_edit, R.id.btn_upside_down)
        assertEquals(forwards.speed, shown(editor, clip).single().speed)
        // Keyframe: right after the tap the clip shows where its keyframes say (all the frame), turned.
        val whole = shown(editor, clip).single().showRect
        editor.onSeekTo(2000, false)
        menu(editor, R.id.btn_menu_edit, R.id.btn_keyframe)
        assertEquals(listOf(whole to 90), shown(editor, clip).map { it.showRect to it.angle })
        // Animation: in the preview once chosen, inside the frame and through the clip's time, turned and with its filters.
        menu(editor, R.id.btn_menu_edit, R.id.btn_anim)
        animateIn(editor)
        assertEquals(1, editor.sceneList[0].allMedia[0].animGroupList.size)
        val (start, rest) = shown(editor, clip).also { assertEquals(2, it.size) }
        val frame = shown(editor, editor.sceneList[1].allMedia[0]).single().showRect
        assertEquals(listOf(90, 90), listOf(start.angle, rest.angle))
        assertTrue(frame.contains(start.showRect) && frame == rest.showRect)
        assertEquals(start.trimEnd, rest.trimStart)
        assertEquals(listOf(own, own), listOf(filters(start), filters(rest)))
        // Over its first part the clip moves from the animation's first rect to the frame, also after a later copy.
        fun motion(part: ImageObject) = (0 until part.group.size()).map { part.group.get(it) }.filterIsInstance<AnimationEffects>()
            .filter { it.startTime == part.startTime && it.endTime == part.endTime }
            .map { e -> listOf("motionFrom", "motionTo").map { AnimationEffects::class.java.getDeclaredField(it).apply { isAccessible = true }.get(e) } }
        val zoom = listOf(listOf(RectF(0.25f, 0.25f, 0.75f, 0.75f), RectF(0f, 0f, 1f, 1f)))
        assertEquals(zoom, motion(start))
        click(editor.findViewById<View>(R.id.btn_copy)!!)
        assertEquals(zoom, motion(shown(editor, clip).first()))
        // Canvas colour
        levelOne(editor)
        menu(editor, R.id.btn_menu_background, R.id.btn_canvas_color)
        val colors = panel<CanvasFragment>(editor).requireView().findViewById<ViewGroup>(R.id.ll_colors)!!
        click(colors.getChildAt(2))
        sure(panel<CanvasFragment>(editor))
        assertEquals((colors.getChildAt(2).background as ColorDrawable).color, editor.paramHandler.bgColor)
        assertEquals(editor.paramHandler.bgColor, editor.editor.backgroundColor)
        assertFalse(editor.panelShown())
    }

    @Test
    fun aClipDraggedOnTheTimelineStaysWhereItIsDroppedInOneUndoStep() {
        val editor = editorWithTwoClips()
        val (a, b) = editor.sceneList.map { it.allMedia[0].mediaPath }
        // A transition of 2.5 s (the panel's longest) from the first clip into the second, then the ending.
        menu(editor, R.id.btn_menu_edit, R.id.btn_transition)
        click(panel<TransitionFragment>(editor).requireView().findViewById<ViewGroup>(R.id.ll_transitions)!!.getChildAt(1))
        drag(panel<TransitionFragment>(editor).requireView().findViewById(R.id.sb_duration)!!, 100)
        sure(panel<TransitionFragment>(editor))
        levelOne(editor)
        editor.onEnding()
        // The tiles, the scenes with their transitions, where the engine plays each clip and its transitions.
        val line = editor.findViewById<ViewGroup>(R.id.thumbnail)!!
        fun state() = listOf((0..1).map { (line.getChildAt(it) as com.pelvovik.ui.edit.ThumbNailLineItem).scene.allMedia[0].mediaPath },
            editor.sceneList.map { it.allMedia[0].mediaPath to it.transition?.duration },
            engine<Any>(editor, "visuals").filterIsInstance<MGroup>().map { (it.get(0) as ImageObject).path to it.timeStart }.take(2),
            engine<com.alvaza.internal.editor.modal.T>(editor, "descriptors").map { it.startTime to it.endTime })
        // A long press on the first clip's tile, dragged one tile on past the second and released:
        // its transition now leads into the ending, cut to 1 s.
        val x = line.getChildAt(0).right - 10f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Float) = line.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at, line.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, x)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        touch(MotionEvent.ACTION_MOVE, x + EditValueUtils.THUMB_WIDTH)
        touch(MotionEvent.ACTION_UP, x + EditValueUtils.THUMB_WIDTH)
        shadowOf(Looper.getMainLooper()).idle()
        val moved = listOf(listOf(b, a), listOf(b to null, a to 1f), listOf(b to 0, a to 10000), listOf(19000 to 20000))
        assertEquals(moved, state())
        editor.onRefresh(true)
        assertEquals(moved, state())
        // One undo step: its undo gives the old order and transition, its redo the new.
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        assertEquals(listOf(listOf(a, b), listOf(a to 2.5f, b to null), listOf(a to 0, b to 10000), listOf(7500 to 10000)), state())
        click(editor.findViewById<View>(R.id.btn_redo)!!)
        assertEquals(moved, state())
    }

    @Test
    fun maskFreezeMosaicWatermarkAndDoodleLeaveThePreviewInPlace() {
        val editor = editorWithTwoClips()
        while (nextStarted() != null) continue
        val preview = editor.findViewById<ViewGroup>(R.id.fl_container)!!
        fun views() = (0 until preview.childCount).map { preview.getChildAt(it) }
        val before = views()
        // Mask: a circle on the first clip, registered with the engine.
        menu(editor, R.id.btn_menu_edit, R.id.btn_mask)
        val masks = panel<MaskFragment>(editor).requireView().findViewById<RecyclerView>(R.id.mask_type)!!
        runUntil { masks.childCount > 3 }
        tap(masks.getChildAt(3))
        assertTrue(editor.sceneList[0].allMedia[0].maskObject.maskId > 0)
        sure(panel<MaskFragment>(editor))
        assertEquals(before, views())
        // Freeze: the catalogue's freeze-frame effect is fetched and laid at the play position.
        menu(editor, R.id.btn_menu_edit, R.id.btn_freeze)
        click(panel<FreezeFragment>(editor).requireView().findViewById(R.id.btn_freeze)!!)
        runUntil { editor.paramHandler.effectInfos.isNotEmpty() }
        assertEquals(1, engine<Any>(editor, "effects").size)
        // At the very end no freeze fits.
        editor.onSeekTo(editor.duration - 8, false)
        click(panel<FreezeFragment>(editor).requireView().findViewById(R.id.btn_freeze)!!)
        assertEquals(1, editor.paramHandler.effectInfos.size)
        editor.onSeekTo(0, false)
        sure(panel<FreezeFragment>(editor))
        assertFalse(editor.panelShown())
        // Mask: after that rebuild, a rectangle on the second clip is its own, not the circle.
        editor.onScene(1)
        click(editor.findViewById<View>(R.id.btn_mask)!!)
        runUntil { masks.childCount > 4 }
        tap(masks.getChildAt(4))
        sure(panel<MaskFragment>(editor))
        val circle = editor.sceneList[0].allMedia[0].maskObject.maskId
        assertTrue(editor.sceneList[1].allMedia[0].maskObject.maskId !in listOf(0, circle))
        levelOne(editor)
        // Mosaic: its frame is drawn in the middle of the preview as shown over the panel, where
        // a finger moves it. It is kept only for VIPs, so confirming goes to checkout and Back
        // keeps none.
        menu(editor, R.id.btn_menu_watermark, R.id.btn_mosaic)
        val frame = editor.container.getChildAt(0) as CropView
        runUntil { frame.height > 0 }
        assertOnThePicture(editor, frame)
        swipe(frame, 0.5f, 0.6f)
        assertEquals(0.6f, frame.cropF.centerX(), 0.01f)
        sure(panel<OSDFragment>(editor))
        assertEquals(CheckoutActivity::class.java.name, nextStarted()?.component?.className)
        editor.onBackPressed()
        assertFalse(editor.panelShown())
        assertTrue(editor.paramHandler.moInfos.isEmpty())
        assertEquals(before, views())
        // Watermark: a picture from the gallery over the whole video.
        menu(editor, R.id.btn_menu_watermark, R.id.btn_add_watermark)
        click(panel<WatermarkAddFragment>(editor).requireView().findViewById(R.id.btn_pick_watermark)!!)
        val pick = shadowOf(editor).nextStartedActivityForResult
        val picture = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "logo.png")
        picture.parentFile!!.mkdirs()
        picture.writeBytes(app.assets.open("watermark.png").readBytes())
        shadowOf(editor).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
            EditActivity.INTENT_EXTRA_SCENE, arrayListOf(VirtualVideo.createScene().addMedia(MediaObject(app, picture.absolutePath)))))
        sure(panel<WatermarkAddFragment>(editor))
        assertEquals(listOf(editor.paramHandler.watermark.mediaObject), pips(editor))
        // The 96x32 picture stays 3:1 on the 1280x720 frame.
        val mark = editor.paramHandler.watermark.mediaObject.showRectF
        assertEquals(3f, mark.width() * 1280 / (mark.height() * 720), 0.01f)
        levelOne(editor)
        // Doodle: a stroke on the paint view becomes a picture over the video.
        menu(editor, R.id.btn_menu_doodle, R.id.btn_doodle)
        assertOnThePicture(editor, editor.findViewById(R.id.paint_view)!!)
        swipe(editor.findViewById(R.id.paint_view)!!, 0.2f, 0.8f)
        sure(panel<DoodleFragment>(editor))
        val doodle = editor.paramHandler.graffitiInfos.single()
        assertTrue(engine<CaptionLiteObject>(editor, "subtitles").contains(doodle.liteObject))
        assertEquals(before, views())
        // Copy on the doodle, and on a VIP's mosaic area, adds one right after it, in the document,
        // on the data row and in the engine, in one step that Undo takes back and Redo puts back.
        fun copied(type: Int, state: () -> List<Any>): List<Any> {
            val one = state()
            editor.dataView.setIndex(0)
            editor.onIndex(0, type)
            click(editor.findViewById<View>(R.id.btn_copy3)!!)
            val two = state()
            click(editor.findViewById<View>(R.id.btn_undo)!!)
            assertEquals(one, state())
            click(editor.findViewById<View>(R.id.btn_redo)!!)
            assertEquals(two, state())
            return two
        }
        fun after(start: Int, end: Int, what: Any) = listOf(listOf(start, end, what), listOf(end, 2 * end - start, what), 2, 2)
        assertEquals(after(doodle.start, doodle.end, doodle.path), copied(12) {
            editor.paramHandler.graffitiInfos.map { listOf(it.start, it.end, it.path) } + row(editor).size + engine<Any>(editor, "subtitles").size })
        val year = System.currentTimeMillis() / 1000 + 365 * 24 * 3600
        UserInfoManager.instance.setUserInfo(UserInfo("t", "", "", "13800138021", 0, "", "", 0, "", 1, 0, 0, 1, year, 0, listOf(Vip(1, 1, year))))
        levelOne(editor)
        menu(editor, R.id.btn_menu_watermark, R.id.btn_mosaic)
        sure(panel<OSDFragment>(editor))
        val area = editor.paramHandler.moInfos.single()
        // After a rebuild too: its copy, and a move and a trim of the selected area, leave each
        // area once in the engine, where the document has it.
        editor.onRefresh(true)
        assertEquals(after(area.start, area.end, area.showRectF), copied(9) {
            editor.paramHandler.moInfos.map { listOf(it.start, it.end, it.showRectF) } + row(editor).size + engine<Any>(editor, "dewatermarks").size })
        editor.dataView.setIndex(0)
        editor.onIndex(0, 9)
        swipe(editor.container.getChildAt(0), 0.5f, 0.4f)
        rowDrag(editor, area.end, area.level, -500)
        assertEquals(2, engine<Any>(editor, "dewatermarks").size)
        editor.onIndex(-1, 9)
        assertEquals(editor.paramHandler.moInfos.map { listOf(it.start / 1000f, it.end / 1000f, it.showRectF) }.toSet(),
            engine<DewatermarkObject>(editor, "dewatermarks").map { listOf(it.timelineStart, it.timelineEnd, it.liteObject.showRectF) }.toSet())
        // One that a rebuild cuts back to the video's end is there once too, and a Delete takes it off.
        editor.paramHandler.moInfos.last().apply { setTimelineRange(start, editor.duration + 2000, false) }
        editor.onRefresh(true)
        assertEquals(2, engine<Any>(editor, "dewatermarks").size)
        editor.dataView.setIndex(1)
        editor.onIndex(1, 9)
        click(editor.findViewById<View>(R.id.btn_delete3)!!)
        assertEquals(1, engine<Any>(editor, "dewatermarks").size)
    }

    /** The screen [editor] asked for last, run until it answers, and its answer brought back. */
    private fun answer(editor: EditActivity, act: (android.app.Activity) -> Unit) {
        val request = shadowOf(editor).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<android.app.Activity>, request.intent).setup().get()
        act(screen)
        assertTrue(screen.isFinishing)
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The views of [type] on [screen], in order. */
    private inline fun <reified T : View> views(screen: android.app.Activity): List<T> = all(screen.window.decorView).filterIsInstance<T>()

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: listOf())

    @Test
    fun clipsPicturesAndMusicComingBackReachTheEditor() {
        val editor = editorWithTwoClips()
        // Add: a video from the picker after the clips.
        click(editor.findViewById<View>(R.id.btn_add_media)!!)
        click(panel<AddMediaFragment>(editor).requireView().findViewById(R.id.btn_add_video)!!)
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(601, request.requestCode)
        shadowOf(editor).receiveResult(request.intent, android.app.Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, arrayListOf(galleryClip("clip3.mp4"))))
        assertEquals(3, editor.sceneNum)
        // Add: a text picture.
        click(editor.findViewById<View>(R.id.btn_add_media)!!)
        click(panel<AddMediaFragment>(editor).requireView().findViewById(R.id.btn_add_text)!!)
        answer(editor) { views<EditText>(it).single().setText("Hello"); click(views<Button>(it).single()) }
        fun text(index: Int) = (editor.sceneList[index].allMedia[0].tag as VideoOb).extpic
        assertEquals("Hello", text(3))
        // The text picture, tapped on the timeline and edited.
        editor.onScene(3)
        click(editor.findViewById<View>(R.id.btn_text)!!)
        answer(editor) { views<EditText>(it).single().setText("Bye"); click(views<Button>(it).single()) }
        assertEquals(4, editor.sceneNum)
        assertEquals("Bye", text(3))
        // The first clip cropped to its lower right quarter, then rotated, in the crop screen.
        editor.onScene(0)
        click(editor.findViewById<View>(R.id.btn_edit)!!)
        click(editor.findViewById<View>(R.id.btn_edit_crop)!!)
        answer(editor) {
            val box = views<CropView>(it).single()
            fun touch(action: Int, x: Float, y: Float) = box.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
            touch(MotionEvent.ACTION_DOWN, 0f, 0f)
            touch(MotionEvent.ACTION_MOVE, box.width / 2f, box.height / 2f)
            touch(MotionEvent.ACTION_UP, box.width / 2f, box.height / 2f)
            click(views<Button>(it)[0]); click(views<Button>(it)[2])
        }
        assertEquals(90, editor.sceneList[0].allMedia[0].angle)
        assertEquals(listOf(Rect(640, 360, 1280, 720)), shown(editor, editor.sceneList[0].allMedia[0]).map { it.clipRect })
        // Deleting it leaves the clip menu on the clip that took its place, which splits.
        levelOne(editor)
        menu(editor, R.id.btn_menu_edit, R.id.btn_delete)
        assertEquals(3, editor.sceneNum)
        assertEquals(0, editor.currentIndex)
        editor.onSeekTo(5000)
        click(editor.findViewById<View>(R.id.btn_split)!!)
        assertEquals(4, editor.sceneNum)
        levelOne(editor)
        // Music from a video, and cloud music, from the play position.
        menu(editor, R.id.btn_menu_audio, R.id.btn_extract_music)
        val extract = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(extract.intent, android.app.Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, arrayListOf(galleryClip("song.mp4"))))
        menu(editor, R.id.btn_menu_audio, R.id.btn_music_many)
        val cloud = shadowOf(editor).nextStartedActivityForResult
        val sound = galleryClip("bell.mp4").allMedia[0].mediaPath
        shadowOf(editor).receiveResult(cloud.intent, android.app.Activity.RESULT_OK, Intent()
            .putExtra(MoreMusicActivity.EXTRA_PATH, sound).putExtra(MoreMusicActivity.EXTRA_NAME, "Bell").putExtra(MoreMusicActivity.EXTRA_DURATION, 2000))
        assertEquals(listOf("song.mp4", "bell.mp4"), editor.paramHandler.musicInfoList.map { File(it.path).name })
        assertEquals(2, engine<Any>(editor, "musics").size)
    }

    /** The pictures in picture the engine stand-in lays over the main track. */
    private fun pips(editor: EditActivity): List<MediaObject> {
        val builder = VirtualVideo::class.java.getDeclaredField("mediaSceneBuilder").apply { isAccessible = true }.get(editor.editorVideo)
        return builder.javaClass.getDeclaredField("mediaObjects").apply { isAccessible = true }.get(builder) as List<MediaObject>
    }

    @Test
    fun panelsTheSystemRecreatesBuildTheirViews() {
        val controller = twoClipEditor()
        val editor = controller.get()
        menu(editor, R.id.btn_menu_doodle, R.id.btn_doodle)
        levelOne(editor)
        menu(editor, R.id.btn_menu_pip, R.id.btn_new_pip)
        click(panel<CollageFragment>(editor).requireView().findViewById(R.id.btn_add_pip)!!)
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, arrayListOf(galleryClip("pip.mp4"))))
        sure(panel<CollageFragment>(editor))
        editor.dataView.setSelectId(editor.paramHandler.collageInfos.single().id)
        click(editor.findViewById<View>(R.id.btn_pip_mixed)!!)
        // Turned, the editor gets new panels that no handler set up; each builds its view.
        val again = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(panel<MixedModeFragment>(again).view != null && panel<DoodleFragment>(again).view != null)
    }

    @Test
    fun pictureInPictureIsAddedBlendedMaskedAndReplaced() {
        val editor = editorWithTwoClips()
        // A picture in picture from the picker at the play position.
        menu(editor, R.id.btn_menu_pip, R.id.btn_new_pip)
        click(panel<CollageFragment>(editor).requireView().findViewById(R.id.btn_add_pip)!!)
        val add = shadowOf(editor).nextStartedActivityForResult
        assertEquals(609, add.requestCode)
        shadowOf(editor).receiveResult(add.intent, android.app.Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, arrayListOf(galleryClip("pip.mp4"))))
        sure(panel<CollageFragment>(editor))
        val pip = editor.paramHandler.collageInfos.single()
        assertEquals(listOf(pip.mediaObject), pips(editor))
        assertFalse(editor.panelShown())
        // Selected on the data row, it gets its third-level menu: blend mode and mask.
        editor.dataView.setSelectId(pip.id)
        click(editor.findViewById<View>(R.id.btn_pip_mixed)!!)
        val blends = panel<MixedModeFragment>(editor).requireView().findViewById<RecyclerView>(R.id.rv_data)!!
        runUntil { blends.childCount > 2 }
        tap(blends.getChildAt(2))
        sure(panel<MixedModeFragment>(editor))
        assertTrue(pip.mediaObject.blendParameters is BlendParameters.Darken)
        click(editor.findViewById<View>(R.id.btn_pip_mask)!!)
        val masks = panel<MaskFragment>(editor).requireView().findViewById<RecyclerView>(R.id.mask_type)!!
        runUntil { masks.childCount > 3 }
        tap(masks.getChildAt(3))
        // A move of its outline carries the mask on from where it stands, in a later session too.
        swipe(editor.container.getChildAt(0), 0.5f, 0.55f)
        val moved = pip.mediaObject.maskObject.centerX
        sure(panel<MaskFragment>(editor))
        assertTrue(pip.mediaObject.maskObject.maskId > 0)
        click(editor.findViewById<View>(R.id.btn_pip_mask)!!)
        swipe(editor.container.getChildAt(0), 0.5f, 0.55f)
        assertEquals(2 * moved - 0.5f, pip.mediaObject.maskObject.centerX, 0.001f)
        sure(panel<MaskFragment>(editor))
        // Upside down: it plays backwards in the preview; a second tap plays it forwards again.
        fun speed() = (pip.mediaObject.internalObj.group.get(0) as VideoObject).speed
        click(editor.findViewById<View>(R.id.btn_pip_upside_down)!!)
        assertEquals(-1f, speed())
        click(editor.findViewById<View>(R.id.btn_pip_upside_down)!!)
        assertEquals(1f, speed())
        // Speed: faster, its whole 10 s play in a slot 10 s / speed long; set back to 1, all 10 s
        // again. It stays selected with the panel open.
        for (to in listOf(0.9f, 0.5f)) {
            click(editor.findViewById<View>(R.id.btn_pip_speed)!!)
            swipe(panel<SpeedFragment>(editor).requireView().findViewById(R.id.rs_speed)!!, 0.7f, to)
            assertEquals(pip, editor.current)
            sure(panel<SpeedFragment>(editor))
            val played = pip.mediaObject.internalObj.group.get(0) as VideoObject
            assertEquals(10000 / speed(), (pip.end - pip.start).toFloat(), 1f)
            assertEquals(listOf(pip.end - pip.start, 0, 10000), listOf(played.endTime - played.startTime, played.trimStart, played.trimEnd))
        }
        assertEquals(1f, speed())
        // Slowed past the video's end, then swiped on in the same panel: Back, and a tick at 1,
        // leave it as it was, in the document and the engine, also after a rebuild.
        fun plays() = (pip.mediaObject.internalObj.group.get(0) as VideoObject).let {
            listOf(pip.start, pip.end, Utils.s2ms(pip.mediaObject.trimEnd), it.startTime, it.endTime, it.trimEnd, it.speed) }
        val before = plays()
        for ((swipes, leave) in listOf(listOf(0.1f, 0.9f) to { editor.onBackPressed() }, listOf(0.1f, 0.5f) to { sure(panel<SpeedFragment>(editor)) })) {
            editor.dataView.setSelectId(pip.id)
            click(editor.findViewById<View>(R.id.btn_pip_speed)!!)
            swipes.forEach { swipe(panel<SpeedFragment>(editor).requireView().findViewById(R.id.rs_speed)!!, 0.7f, it) }
            leave()
            assertEquals(before, plays())
            editor.onRefresh(true)
            assertEquals(before, plays())
        }
        // Edit: turned and mirrored on the crop screen, then turned there again: it shows both turns and the mirror.
        for (mirror in listOf(true, false)) {
            editor.dataView.setSelectId(pip.id)
            click(editor.findViewById<View>(R.id.btn_pip_edit)!!)
            click(editor.findViewById<View>(R.id.btn_edit_crop)!!)
            answer(editor) { click(views<Button>(it)[0]); if (mirror) click(views<Button>(it)[1]); click(views<Button>(it)[2]) }
        }
        assertEquals(180 to 1, (pip.mediaObject.internalObj.group.get(0) as ImageObject).let { it.angle to it.flip })
        // Its menu acts on it at once: a key frame goes on at 1 s, and a second tap takes it off.
        editor.onSeekTo(1000)
        for (frames in listOf(listOf(0f, 1f, 10f), null)) {
            click(editor.findViewById<View>(R.id.btn_pip_keyframe)!!)
            assertEquals(frames, pip.mediaObject.animGroupList?.firstOrNull()?.animationObjectList?.map { it.atTime })
        }
        // Upside down, then undone: the restored one is the preview's at once and plays forwards,
        // and a later Rotate turns it there; a copy is in the preview at once, and its undo takes it out.
        editor.dataView.setSelectId(pip.id)
        click(editor.findViewById<View>(R.id.btn_pip_upside_down)!!)
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        val restored = editor.paramHandler.collageInfos.single()
        fun look() = (restored.mediaObject.internalObj.group.get(0) as VideoObject).let { listOf(it.speed, it.angle, it.flip) }
        assertEquals(listOf(restored.mediaObject), pips(editor))
        assertEquals(listOf(1f, 180, 1), look())
        editor.dataView.setSelectId(restored.id)
        click(editor.findViewById<View>(R.id.btn_pip_edit)!!)
        click(editor.findViewById<View>(R.id.btn_edit_rotate)!!)
        assertEquals(listOf(1f, 90, 1), look())
        click(editor.findViewById<View>(R.id.btn_pip_copy)!!)
        assertEquals(2, pips(editor).size)
        assertEquals(editor.paramHandler.collageInfos.map { it.mediaObject }, pips(editor))
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        assertEquals(listOf(editor.paramHandler.collageInfos.single().mediaObject), pips(editor))
        editor.dataView.setSelectId(editor.paramHandler.collageInfos.single().id)
        // Its layer: the panel opens and Back closes it.
        click(editor.findViewById<View>(R.id.btn_pip_level)!!)
        assertTrue(editor.panelShown())
        editor.onBackPressed()
        assertFalse(editor.panelShown())
        // Replaced by another video, in its place in the preview.
        click(editor.findViewById<View>(R.id.btn_pip_replace)!!)
        val replace = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(replace.intent, android.app.Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, arrayListOf(galleryClip("other.mp4"))))
        shadowOf(Looper.getMainLooper()).idle()
        val replaced = editor.paramHandler.collageInfos.single().mediaObject
        assertEquals("other.mp4", File(replaced.mediaPath).name)
        assertEquals(pip.mediaObject.showRectF, replaced.showRectF)
        assertEquals(listOf(replaced), pips(editor))
        assertEquals(2, editor.sceneNum)
        // It comes in selected: its mirror turns it over, and a second one back.
        assertEquals(editor.paramHandler.collageInfos.single(), editor.current)
        click(editor.findViewById<View>(R.id.btn_pip_edit)!!)
        for (flipped in listOf(true, false)) {
            click(editor.findViewById<View>(R.id.btn_edit_mirror_h)!!)
            assertEquals(flipped, replaced.flipType != FlipType.FLIP_TYPE_NONE)
        }
        // Its layer, over a second picture in picture at the same time: moved above it, it is so
        // in the preview once the panel closes.
        val first = editor.paramHandler.collageInfos.single()
        val second = CollageInfo(galleryClip("pip2.mp4").allMedia[0].apply { setTimelineRange(0f, 5f) }, null, null)
        editor.paramHandler.addCollage(second)
        editor.onSeekTo(1000)
        editor.dataView.setSelectId(first.id)
        click(editor.findViewById<View>(R.id.btn_pip_level)!!)
        val levels = panel<LevelFragment>(editor).requireView().findViewById<RecyclerView>(R.id.rv_level)!!
        runUntil { levels.childCount == 2 }
        tap(levels.getChildAt(0))
        editor.onBackPressed()
        assertEquals(listOf(second.mediaObject, first.mediaObject), pips(editor))
        // One at 2-9 s switched to the main track, after the first clip, and given an animation there:
        // its sound plays with its picture.
        val third = CollageInfo(galleryClip("pip3.mp4").allMedia[0].apply { setTimelineRange(2f, 9f); setHasAudio(true) }, null, null)
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(third.mediaObject.mediaPath), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes")
        editor.paramHandler.addCollage(third)
        editor.dataView.setSelectId(third.id)
        click(editor.findViewById<View>(R.id.btn_pip_switch)!!)
        assertTrue(editor.findViewById<View>(R.id.hsv_level_two)!!.isShown)
        levelOne(editor)
        editor.onScene(1)
        menu(editor, R.id.btn_menu_edit, R.id.btn_anim)
        animateIn(editor)
        val switched = editor.sceneList[1].allMedia[0]
        val parts = shown(editor, switched)
        val scene = engine<Any>(editor, "visuals").filterIsInstance<MGroup>().single { (0 until it.size()).any { i -> it.get(i) in parts } }
        assertEquals(listOf(scene.timeStart + parts.first().startTime, scene.timeStart + parts.last().endTime),
            engine<AudioObject>(editor, "originalAudios").map { listOf(it.startTime, it.endTime) }.single())
        // Selected, in 16:9 and in 9:16, its frame lies on it, on the picture: a drag of the frame
        // to the picture's bottom-left corner puts it there, still selected, and its frame stays on
        // it with its Opacity panel open and closed.
        val drag = editor.findViewById<EditDragMediaView>(R.id.drag_pip)!!
        fun frame(): RectF {
            fun field(name: String) = EditDragMediaView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(drag)
            val at = IntArray(2).also { drag.getLocationOnScreen(it) }
            val picture = IntArray(2).also { editor.container.getLocationOnScreen(it) }
            return RectF(field("mRect") as RectF).apply { offset(field("mTranX") as Float + at[0] - picture[0], field("mTranY") as Float + at[1] - picture[1]) }
        }
        fun framed(show: RectF) = frame().let { listOf(it.left, it.top, it.right, it.bottom) }.zip(listOf(show.left, show.top, show.right, show.bottom))
            .forEachIndexed { i, (drawn, at) -> assertEquals(at * if (i % 2 == 0) editor.container.width else editor.container.height, drawn, 1f) }
        fun touch(action: Int, x: Float, y: Float) = drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // The one other.mp4 is in, anew after an undo.
        fun replacing() = editor.paramHandler.collageInfos.single { File(it.mediaObject.mediaPath).name == "other.mp4" }
        for (proportion in listOf(R.id.btn_16_9, R.id.btn_9_16)) {
            levelOne(editor)
            click(editor.findViewById(R.id.btn_menu_proportion)!!)
            click(editor.findViewById(proportion)!!)
            levelOne(editor)
            click(editor.findViewById(R.id.btn_menu_pip)!!)
            editor.onSeekTo(1000)
            editor.dataView.setSelectId(replacing().id)
            framed(replacing().mediaObject.showRectF)
            val from = drag.center
            val by = frame().let { PointF(-it.left, editor.container.height - it.bottom) }
            touch(MotionEvent.ACTION_DOWN, from.x, from.y)
            touch(MotionEvent.ACTION_MOVE, from.x + by.x, from.y + by.y)
            touch(MotionEvent.ACTION_UP, from.x + by.x, from.y + by.y)
            shadowOf(Looper.getMainLooper()).idle()
            val moved = replacing().mediaObject.showRectF
            assertEquals(0f, moved.left, 0.001f)
            assertEquals(1f, moved.bottom, 0.001f)
            framed(moved)
            click(editor.findViewById(R.id.btn_pip_alpha)!!)
            assertTrue(editor.panelShown())
            framed(moved)
            // Its Opacity and Beauty sliders let go, it stays selected and each panel opens again.
            drag(editor.findViewById(R.id.sb_alpha)!!, 40)
            assertEquals(replacing(), editor.current)
            click(editor.findViewById(R.id.btn_pip_beauty)!!)
            drag(editor.findViewById(R.id.sb_beauty)!!, 40)
            click(editor.findViewById(R.id.btn_pip_alpha)!!)
            assertEquals(replacing(), editor.current)
            editor.onBackPressed()
            assertFalse(editor.panelShown())
            framed(moved)
            click(editor.findViewById(R.id.btn_undo)!!)
        }
    }

    /**
     * A finger on the data row, its timeline scrolled to [ms] under the playhead: down there on
     * [row], held first when [hold], moved [by] ms along and lifted.
     */
    private fun rowDrag(editor: EditActivity, ms: Int, row: Int, by: Int, hold: Boolean = false) {
        editor.onSeekTo(ms, true)
        // Drawn as a frame draws it (Robolectric draws none), so the selected item's handles are where they show.
        val view = editor.dataView
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, part: Float) = view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
            view.resources.displayMetrics.widthPixels / 2 + part * by / 1000 * EditValueUtils.THUMB_WIDTH, (row + 0.5f) * EditValueUtils.PIP_HEIGHT, 0)
            .apply { offsetLocation(editor.scroll.scrollX.toFloat(), 0f) })
        touch(MotionEvent.ACTION_DOWN, 0f)
        if (hold) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        touch(MotionEvent.ACTION_MOVE, 0.5f)
        touch(MotionEvent.ACTION_MOVE, 1f)
        touch(MotionEvent.ACTION_UP, 1f)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSpedUpPictureInPictureUnderAnotherIsMovedTrimmedSplitAndCopiedOnTheDataRow() {
        val editor = editorWithTwoClips()
        // A picture in picture at 2-5 s, and at 2 s from the picker a 10 s one, sped up, on the data row's second row.
        editor.paramHandler.addCollage(CollageInfo(galleryClip("red.mp4").allMedia[0].apply { setTimelineRange(2f, 5f) }, null, null))
        editor.onSeekTo(2000)
        menu(editor, R.id.btn_menu_pip, R.id.btn_new_pip)
        click(panel<CollageFragment>(editor).requireView().findViewById(R.id.btn_add_pip)!!)
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, arrayListOf(galleryClip("pip.mp4"))))
        sure(panel<CollageFragment>(editor))
        val pip = editor.paramHandler.collageInfos[1]
        editor.dataView.setSelectId(pip.id)
        click(editor.findViewById<View>(R.id.btn_pip_speed)!!)
        swipe(panel<SpeedFragment>(editor).requireView().findViewById(R.id.rs_speed)!!, 0.7f, 0.9f)
        sure(panel<SpeedFragment>(editor))
        val speed = pip.mediaObject.speed
        // What one shows of its video, from [from] s: its slot's length times its speed; the engine plays the same.
        fun shows(info: CollageInfo, from: Float) {
            val media = info.mediaObject
            assertEquals(from, media.trimStart, 0.01f)
            assertEquals((info.end - info.start) * media.speed / 1000, media.trimEnd - media.trimStart, 0.01f)
            val played = media.internalObj.group.get(0) as VideoObject
            assertEquals(listOf(info.end - info.start, Utils.s2ms(media.trimStart), Utils.s2ms(media.trimEnd)),
                listOf(played.endTime - played.startTime, played.trimStart, played.trimEnd))
        }
        // Held and dragged 1 s later along its row: all of its 10 s, in a slot 1 s later.
        rowDrag(editor, pip.start + 500, 1, 1000, hold = true)
        assertEquals(3000, pip.start)
        shows(pip, 0f)
        // Its right handle dragged 0.5 s in: it plays its new part at once.
        editor.dataView.setSelectId(pip.id)
        val end = pip.end
        rowDrag(editor, end, 1, -500)
        assertEquals(end - 500, pip.end)
        shows(pip, 0f)
        // Its left handle 1 s in, then 2 s out: it stops where its video starts, which it plays again.
        editor.dataView.setSelectId(pip.id)
        rowDrag(editor, 3000, 1, 1000)
        editor.dataView.setSelectId(pip.id)
        rowDrag(editor, 4000, 1, -2000)
        assertEquals(3000, pip.start)
        shows(pip, 0f)
        // Split at 4 s: the first part from 0, the second from 1 s times the speed; the second copied behind it.
        editor.onSeekTo(4000, true)
        click(editor.findViewById<View>(R.id.btn_pip_split)!!)
        // Its second level shows with nothing marked on the data row.
        assertEquals(-1, editor.dataView.index)
        // The second part's right handle goes out 0.3 s, within what is left of its video.
        val second = editor.paramHandler.collageInfos[2]
        editor.dataView.setSelectId(second.id)
        val secondEnd = second.end
        rowDrag(editor, secondEnd, 1, 300)
        assertEquals(secondEnd + 300, second.end)
        editor.dataView.setSelectId(second.id)
        click(editor.findViewById<View>(R.id.btn_pip_copy)!!)
        fun all() = editor.paramHandler.collageInfos.drop(1).zip(listOf(0f, speed, speed)).forEach { (info, from) -> shows(info, from) }
        assertEquals(4, editor.paramHandler.collageInfos.size)
        all()
        // The same after a rebuild.
        editor.onRefresh(true)
        all()
        // The copy slowed down, cut at the video's end: it shows its slot times its new speed; undone and redone.
        editor.dataView.setSelectId(editor.paramHandler.collageInfos[3].id)
        click(editor.findViewById<View>(R.id.btn_pip_speed)!!)
        swipe(panel<SpeedFragment>(editor).requireView().findViewById(R.id.rs_speed)!!, 0.5f, 0.1f)
        sure(panel<SpeedFragment>(editor))
        assertEquals(editor.duration, editor.paramHandler.collageInfos[3].end)
        all()
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        all()
        click(editor.findViewById<View>(R.id.btn_redo)!!)
        all()
        // The video cut to its first clip and sped up, the copy starts past its end: sped up there too, it
        // plays its whole trim from its start, and undo gives back its speed and slot.
        levelOne(editor)
        editor.onSeekTo(15000)
        menu(editor, R.id.btn_menu_edit, R.id.btn_delete)
        levelOne(editor)
        menu(editor, R.id.btn_menu_edit, R.id.btn_speed)
        swipe(panel<SpeedFragment>(editor).requireView().findViewById(R.id.rs_speed)!!, 0.5f, 0.9f)
        sure(panel<SpeedFragment>(editor))
        levelOne(editor)
        click(editor.findViewById(R.id.btn_menu_pip)!!)
        fun slot() = editor.paramHandler.collageInfos[3].let { listOf(it.start, it.end, it.mediaObject.trimEnd, it.mediaObject.speed) }
        val slowed = slot()
        assertTrue(slowed[0] as Int > editor.duration)
        editor.dataView.setSelectId(editor.paramHandler.collageInfos[3].id)
        click(editor.findViewById<View>(R.id.btn_pip_speed)!!)
        swipe(panel<SpeedFragment>(editor).requireView().findViewById(R.id.rs_speed)!!, 0.5f, 0.9f)
        sure(panel<SpeedFragment>(editor))
        all()
        assertEquals(slowed[2] as Float, slot()[2] as Float, 0.001f)
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        assertEquals(slowed, slot())
    }

    @Test
    fun audioPanelsSetTheSoundOfThePreview() {
        val editor = editorWithTwoClips()
        editor.sceneList.forEach { it.allMedia[0].setHasAudio(true) }
        // The clips' own sound, lowered in the clip menu's volume.
        menu(editor, R.id.btn_menu_edit, R.id.btn_volume)
        click(editor.findViewById<View>(R.id.btn_volume_volume)!!)
        drag(panel<VolumeFragment>(editor).requireView().findViewById(R.id.sb_volume)!!, 30)
        sure(panel<VolumeFragment>(editor))
        assertEquals(30, editor.paramHandler.factor)
        assertFalse(editor.panelShown())
        // It stays through a later rebuild: a copy.
        click(editor.findViewById<View>(R.id.btn_copy)!!)
        val timeline = VirtualVideo::class.java.getDeclaredField("extTimelineM").apply { isAccessible = true }.get(editor.editorVideo) as TimelineManager
        assertEquals(listOf(30, 30, 30), timeline.videoObjects.map { it.mixFactor })
        // An animation on the last clip leaves the clips before it their sound, also after a later copy.
        editor.onScene(2)
        click(editor.findViewById<View>(R.id.btn_anim)!!)
        animateIn(editor)
        assertTrue(shown(editor, editor.sceneList[0].allMedia[0]).none { (it as VideoObject).isAudioMute })
        click(editor.findViewById<View>(R.id.btn_copy)!!)
        assertTrue(shown(editor, editor.sceneList[0].allMedia[0]).none { (it as VideoObject).isAudioMute })
        levelOne(editor)
        // Sound effects: the catalogue's sounds by category; the tick closes the panel.
        menu(editor, R.id.btn_menu_audio, R.id.btn_sound_effects)
        val sounds = panel<SoundFragment>(editor)
        var list: RecyclerView? = null
        runUntil { list = sounds.childFragmentManager.fragments.firstOrNull()?.view as? RecyclerView; (list?.childCount ?: 0) > 0 }
        assertEquals("Bell", (list!!.getChildAt(0) as TextView).text.toString())
        sure(sounds)
        levelOne(editor)
        // Music of a video, then faded in and lowered once selected on the data row.
        menu(editor, R.id.btn_menu_audio, R.id.btn_extract_music)
        val extract = shadowOf(editor).nextStartedActivityForResult
        shadowOf(editor).receiveResult(extract.intent, android.app.Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(EditActivity.INTENT_EXTRA_SCENE, arrayListOf(galleryClip("song.mp4"))))
        val music = editor.paramHandler.musicInfoList.single()
        editor.dataView.setSelectId(music.id)
        click(editor.findViewById<View>(R.id.btn_audio_dilute)!!)
        drag(panel<AudioDiluteFragment>(editor).requireView().findViewById(R.id.sb_volume_in)!!, 20)
        sure(panel<AudioDiluteFragment>(editor))
        assertEquals(2f, engine<Music>(editor, "musics").single().fadeInTime, 0.01f)
        assertFalse(editor.panelShown())
        click(editor.findViewById<View>(R.id.btn_audio_volume)!!)
        drag(panel<VolumeFragment>(editor).requireView().findViewById(R.id.sb_volume)!!, 50)
        assertEquals(music, editor.current)
        sure(panel<VolumeFragment>(editor))
        assertEquals(50, engine<Music>(editor, "musics").single().mixFactor)
        assertFalse(editor.panelShown())
        // Its undo takes back the volume alone, and its redo puts it back.
        for ((button, factor) in listOf(R.id.btn_undo to 100, R.id.btn_redo to 50)) {
            click(editor.findViewById<View>(button)!!)
            assertEquals(factor, engine<Music>(editor, "musics").single().mixFactor)
        }
        editor.dataView.setSelectId(music.id)
        // A girl's voice for the music stays on it in the preview.
        click(editor.findViewById<View>(R.id.btn_audio_change)!!)
        click(editor.findViewById<ViewGroup>(R.id.ll_voices)!!.getChildAt(2))
        sure(panel<VoiceChangerFragment>(editor))
        assertEquals(MusicFilterType.MUSIC_FILTER_GIRL, engine<Music>(editor, "musics").single().musicFilter)
        // At four times its speed it lasts a quarter of its trim from its start, at a quarter it ends at the
        // video's end with its trim cut to fit, in the document, the engine and the data row; a swipe back
        // to 1, and Back after a swipe, give back its slot and trim.
        fun laid() = editor.paramHandler.musicInfoList.single().let { listOf(it.start, it.end, it.trimStart, it.trimEnd,
            Utils.s2ms(it.music.timelineEnd), Utils.s2ms(it.music.trimEnd), (DataGroupView::class.java.getDeclaredField("mDataInfos")
                .apply { isAccessible = true }.get(editor.dataView) as List<TimeDataInfo>).single { d -> d.id == it.id }.timelineEnd) }
        val first = laid()
        click(editor.findViewById<View>(R.id.btn_audio_speed)!!)
        val bar = panel<SpeedFragment>(editor).requireView().findViewById<View>(R.id.rs_speed)!!
        for ((to, end, trim) in listOf(Triple(1f, first[0] + 2500, 10000), Triple(0f, editor.duration, (editor.duration - first[0]) / 4), Triple(0.5f, first[1], 10000))) {
            swipe(bar, 0.9f, to)
            assertEquals(listOf(first[0], end, 0, trim, end, trim, end), laid())
        }
        swipe(bar, 0.9f, 0f)
        editor.onBackPressed()
        assertEquals(first, laid())
        // Opened again, its label reads the music's own speed.
        editor.dataView.setSelectId(music.id)
        click(editor.findViewById<View>(R.id.btn_audio_speed)!!)
        assertEquals(editor.getString(R.string.speed_show, "1.00"), panel<SpeedFragment>(editor).requireView().findViewById<TextView>(R.id.tv_speed)!!.text.toString())
        editor.onBackPressed()
        // A sound effect picked (its download answered as the catalogue's page would) closes the
        // panel and plays in the preview.
        levelOne(editor)
        menu(editor, R.id.btn_menu_audio, R.id.btn_sound_effects)
        val page = CloudSoundFragment::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(sounds.childFragmentManager.fragments.first()) as OnSelectionListener
        page.onSelection(AudioMusicInfo(galleryClip("bell.mp4").allMedia[0].mediaPath, "Bell", 0, 2000, 2000))
        assertFalse(editor.panelShown())
        assertTrue(engine<Music>(editor, "musics").contains(editor.paramHandler.soundInfoList.single().music))
        assertEquals(MusicFilterType.MUSIC_FILTER_GIRL.ordinal, engine<AudioObject>(editor, "musicAudios").last().filterType)
        // With no track selected, the voice picked is the whole video's: the clips and the sound
        // effect sound with it, the music keeps its own.
        levelOne(editor)
        menu(editor, R.id.btn_menu_audio, R.id.btn_sound_changer)
        click(panel<VoiceChangerFragment>(editor).requireView().findViewById<ViewGroup>(R.id.ll_voices)!!.getChildAt(5))
        sure(panel<VoiceChangerFragment>(editor))
        val echo = MusicFilterType.MUSIC_FILTER_ECHO.ordinal
        assertEquals(echo, editor.paramHandler.soundEffectId)
        assertEquals(listOf(echo, echo), timeline.videoObjects.filterNot { it.isAudioMute }.map { it.musicFilter })
        assertEquals(listOf(echo, MusicFilterType.MUSIC_FILTER_GIRL.ordinal), engine<AudioObject>(editor, "musicAudios").map { it.filterType })
        // A recording's voice is a step of its own, which undo takes back alone and redo puts back.
        levelOne(editor)
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        menu(editor, R.id.btn_menu_audio, R.id.btn_audio)
        val record = editor.findViewById<View>(R.id.btn_record)!!
        click(record)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        click(record)
        sure(panel<AudioFragment>(editor))
        editor.dataView.setSelectId(editor.paramHandler.audios.single().id)
        click(editor.findViewById<View>(R.id.btn_audio_change)!!)
        click(editor.findViewById<ViewGroup>(R.id.ll_voices)!!.getChildAt(3))
        sure(panel<VoiceChangerFragment>(editor))
        for ((button, voice) in listOf(R.id.btn_undo to MusicFilterType.MUSIC_FILTER_NORMAL, R.id.btn_redo to MusicFilterType.MUSIC_FILTER_MONSTER)) {
            click(editor.findViewById<View>(button)!!)
            assertEquals(voice, editor.paramHandler.audios.single().music.musicFilter)
        }
        // With the sound effect moved past the video's end, the recording keeps its own mark through its Volume.
        editor.paramHandler.soundInfoList.single().apply { start = editor.duration + 1000; end = editor.duration + 3000 }
        val recording = editor.paramHandler.audios.single()
        editor.dataView.setSelectId(recording.id)
        click(editor.findViewById<View>(R.id.btn_audio_volume)!!)
        drag(panel<VolumeFragment>(editor).requireView().findViewById(R.id.sb_volume)!!, 40)
        assertEquals(recording, editor.current)
        sure(panel<VolumeFragment>(editor))
        // Slowed there, the sound effect lasts its whole trim at its new speed from its start; undo gives back its slot.
        fun bell() = editor.paramHandler.timeData.map { (it as TimeDataAudio).soundInfo }.single { it.name == "Bell" }
        fun effect() = bell().let { listOf(it.start, it.end, it.trimStart, it.trimEnd, it.speed) }
        val placed = effect()
        editor.dataView.setSelectId(bell().id)
        click(editor.findViewById<View>(R.id.btn_audio_speed)!!)
        swipe(panel<SpeedFragment>(editor).requireView().findViewById(R.id.rs_speed)!!, 0.9f, 0f)
        sure(panel<SpeedFragment>(editor))
        assertEquals(listOf(editor.duration + 1000, editor.duration + 9000, 0, 2000, 0.25f), effect())
        click(editor.findViewById<View>(R.id.btn_undo)!!)
        assertEquals(placed, effect())
    }
}
