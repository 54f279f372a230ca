/*
 * Scans the top level of the directory from PathUtils.getVEDCIM for mp4 files and groups them by
 * the year and month of their last change, newest file first. One MediaMetadataRetriever is reused
 * for every file and released once at the end.
 */
package com.solderia.light.app.data.repository

import android.media.MediaMetadataRetriever
import com.solderia.light.app.a.c.WorksRepository
import com.solderia.light.app.data.model.Media
import com.solderia.light.app.utils.VideoSdkHelper
import com.pelvovik.utils.PathUtils
import java.io.File

class WorkRepositoryImpl : WorksRepository {

    override suspend fun getWorks(): LinkedHashMap<String, ArrayList<Media>> {
        val result = linkedMapOf<String, ArrayList<Media>>()
        val retriever = MediaMetadataRetriever()
        try {
            val videoDirPath = PathUtils.getVEDCIM()
            val videoDir = File(videoDirPath)
            // A missing path or a plain file yields an empty map.
            if (videoDir.exists() && videoDir.isDirectory) {
                // The extension match is case-sensitive, so a file ending in .MP4 is left out.
                val walk = videoDir.walk()
                    .maxDepth(1)
                    .filter { it.isFile }
                    .filter { it.extension == "mp4" }
                    .sortedByDescending {
                        it.lastModified()
                    }
                walk.forEach { file ->
                    retriever.setDataSource(file.absolutePath)
                    // Files without duration metadata are skipped.
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.let { lenS ->
                            val ym = VideoSdkHelper.formatYearMonth(file.lastModified())
                            // Both path fields get the file path, and a duration string in
                            // milliseconds becomes whole seconds, so "65432" gives 65; a
                            // non-numeric value throws and ends the scan.
                            val media = Media(
                                file.absolutePath,
                                file.absolutePath,
                                lenS.toInt() / 1000,
                                file.lastModified(),
                                null
                            )
                            if (result.containsKey(ym)) {
                                result[ym]?.add(media)
                                // This returns only from the current lambda, so the scan moves on
                                // to the next file.
                                return@forEach
                            }
                            result[ym] = arrayListOf(media)
                        }

                }
            }
        } catch (e: Exception) {
            // After any failure the groups built so far are still returned.
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return result
    }
}
