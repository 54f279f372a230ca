/*
 * Builds the draft list, optionally with a bundled example video added as an extra draft, and can
 * group drafts by year and month. getExample copies the asset into the app's external files
 * directory and saves its first frame as a cover once. It turns the video into a ShortVideoInfoImp
 * whose creation time is fixed in shared preferences on first use. getDraftByMonth and getDrafts
 * both start from SdkEntry's draft list and call getExample only when open is true.
 */
package com.solderia.light.app.data.repository

import android.content.Context
import android.media.MediaMetadataRetriever
import com.solderia.light.app.data.model.Media
import com.solderia.light.app.utils.VideoSdkHelper
import com.pelvovik.api.IShortVideoInfo
import com.pelvovik.api.SdkEntry
import com.pelvovik.model.ShortVideoInfoImp
import com.pelvovik.utils.BitmapUtils
import com.alvaza.base.lib.utils.FileUtils
import java.io.File

class DraftRepositoryImpl {

    /**
     * Returns null when the asset copy fails, the duration is missing or any step throws; the
     * retriever is released in every case, including the early return from inside let.
     */
    private fun getExample(
        context: Context
    ): ShortVideoInfoImp? {
        val path = getExampleVideoPath(context)
        val coverPath = getExampleCoverPath(context)

        val sharedPreferences = context.getSharedPreferences("example_time", Context.MODE_PRIVATE)

        if (VideoSdkHelper.copyAsset(context.assets, EXAMPLE_FILE_NAME, path)) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                val coverFile = File(coverPath)
                // The cover is written only if absent, so later calls reuse the frame saved the
                // first time.
                if (!FileUtils.isExist(coverFile)) {
                    BitmapUtils.saveBitmapToFile(retriever.getFrameAtTime(0), coverPath, true)
                }
                val duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toFloat()
                duration?.let { len ->
                    var time = sharedPreferences.getLong("time", 0)
                    if (time == 0L) {
                        time = System.currentTimeMillis()
                        sharedPreferences.edit().putLong("time", time).apply()
                    }
                    // Duration metadata is in milliseconds, so 12700 becomes 12.7 here.
                    return ShortVideoInfoImp(time, len / 1000).apply {
                        cover = coverPath
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }
        }
        return null
    }

    suspend fun getDraftByMonth(context: Context, open: Boolean): LinkedHashMap<String, List<Media>> {
        val result = linkedMapOf<String, List<Media>>()

        var shortVideoInfoList = SdkEntry.getDraftList(context)

        // When open, a null SDK list becomes an empty list so the example can still appear on its
        // own.
        if (open) {
            if (shortVideoInfoList == null) {
                shortVideoInfoList = mutableListOf()
            }
            val exampleDraft = getExample(context)
            exampleDraft?.let {
                // Inserted at the front, so the example's month becomes the first key of the
                // ordered result.
                shortVideoInfoList.add(0, exampleDraft)
            }
        }
        shortVideoInfoList?.forEach { shortVideoInfo ->
            val v = VideoSdkHelper.formatYearMonth(shortVideoInfo.createTime)
            // Keys keep the order in which months first appear in the list; the cast works because
            // every value stored is an ArrayList made in the else branch.
            if (result.containsKey(v)) {
                (result[v] as MutableList<Media>?)?.add(
                    Media(
                        null,
                        shortVideoInfo.cover,
                        shortVideoInfo.duration.toInt(),
                        shortVideoInfo.createTime,
                        shortVideoInfo
                    )
                )
            } else {
                // toInt truncates the duration, so 12.7 becomes 12.
                val list = arrayListOf(
                    Media(
                        null,
                        shortVideoInfo.cover,
                        shortVideoInfo.duration.toInt(),
                        shortVideoInfo.createTime,
                        shortVideoInfo
                    )
                )
                result[v] = list
            }
        }
        return result
    }

    suspend fun getDrafts(context: Context, open: Boolean): List<IShortVideoInfo>? {
        var shortVideoInfoList = SdkEntry.getDraftList(context)

        if (open) {
            if (shortVideoInfoList == null) {
                shortVideoInfoList = mutableListOf()
            }
            val exampleDraft = getExample(context)
            exampleDraft?.let {
                // Appended at the end here, unlike getDraftByMonth, which puts the example first.
                shortVideoInfoList.add(exampleDraft)
            }
        }
        return shortVideoInfoList
    }

    companion object {
        private const val EXAMPLE_FILE_NAME = "example_220.mp4"
        /**
         * Both example files sit side by side in the app's external files directory.
         */
        fun getExampleCoverPath(ctx: Context): String {
            return "${ctx.getExternalFilesDir(null)?.absolutePath}/exCover.png"
        }

        fun getExampleVideoPath(ctx: Context): String {
            return "${ctx.getExternalFilesDir(null)?.absolutePath}/${EXAMPLE_FILE_NAME}"
        }
    }
}
