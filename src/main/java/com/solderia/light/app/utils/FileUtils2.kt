/*
 * Helpers for local files: checking existence, deleting a file or directory tree, resolving a Uri
 * to a filesystem path, and measuring sizes as readable text. getFormattedSize chooses between the
 * recursive getDirSize and getFileSize, then passes the byte count to formatSize.
 */
package com.solderia.light.app.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat

object  FileUtils2 {
    /**
     * 文件转化为大小
     */
    private fun formatSize(size: Long): String {
        // The "#.00" pattern always prints two decimals. For example, 1536 bytes falls in the KB
        // branch, 1536 / 1024 = 1.5, and the result is "1.50KB".
        val df = DecimalFormat("#.00")
        return when {
            size == 0L -> "0B"
            size < 1024 -> df.format(size.toDouble()).toString() + "B"
            size < 1048576 -> df.format(size.toDouble() / 1024).toString() + "KB"
            size < 1073741824 -> df.format(size.toDouble() / 1048576).toString() + "MB"
            else -> df.format(size.toDouble() / 1073741824).toString() + "GB"
        }
    }

    private fun getFileSize(file: File): Long {
        var r: Long = 0
        if (file.exists()) {
            val fis = FileInputStream(file)
            r = file.length()
            fis.close()
        } else {
            file.createNewFile()
        }
        return r
    }

    /**
     * Sums file sizes over the whole subtree by recursion. listFiles returns null when the path is
     * not a readable directory, and that case counts as 0, as does an empty directory.
     */
    private fun getDirSize(file: File): Long {
        val files = file.listFiles()
        if (files != null) {
            var total: Long = 0
            for (i in files.indices) {
                total += if (files[i].isDirectory) {
                    getDirSize(files[i])
                } else {
                    getFileSize(files[i])
                }
            }
            return total
        }
        return 0
    }

    fun fileExists(path: String?): Boolean {
        // A null or empty path is reported as absent instead of being passed to File.
        if (TextUtils.isEmpty(path)) {
            return false
        }
        return try {
            val file = File(path!!)
            file.exists()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
            false
        }
    }

    fun deletePath(delete_path: String?) {
        if (TextUtils.isEmpty(delete_path)) return
        val file = File(delete_path!!)
        if (!file.exists()) return

        if (file.isFile) {
            file.delete()
        } else {
            // onLeave deletes each directory after its children have been visited, because
            // File.delete fails on a non-empty directory. forEach deletes the files. The walk
            // descends at most 100 levels below the root.
            file.walk().maxDepth(100).onLeave {
                it.delete()
            }.forEach {
                it.delete()
            }
        }
    }

    /**
     * A missing scheme or a file scheme gives the Uri's own path. A content scheme reads the DATA
     * column of the first row. Any other scheme returns null.
     */
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        var path: String? = null
        if (uri == null) {
            return null
        }
        val scheme = uri.scheme
        if (scheme == null)
            path = uri.path
        else if (ContentResolver.SCHEME_FILE == scheme) {
            path = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = context.contentResolver.query(uri, proj, null, null, null)
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        path = cursor.getString(index)
                    }
                }
                cursor.close()
            }
        }
        return path
    }


    fun getFormattedSize(path: String): String {
        val file = File(path)
        var size: Long = 0
        // On any exception the size stays 0, so the result is "0B".
        try {
            size = if (file.isDirectory) {
                getDirSize(file)
            } else {
                getFileSize(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return formatSize(size)
    }
}
