/*
 * Writes a bitmap as a PNG into the shared images collection through MediaStore, in a folder named
 * after the app. The one-argument overload names the file from the app name and the current
 * millis, delegates, and toasts success when a path comes back.
 */
package com.tormenix.app.base

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.tormenix.app.R
import java.io.File

object ImageSaver {

    /** Saves the bitmap as "<app name>-<time>.png" in the pictures folder and toasts whether it worked. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap) {
        val path = saveBitmap(context, bitmap, context.resources.getString(R.string.app_name) + "-" + System.currentTimeMillis() + ".png")
        toast.ToastUtils.show(context, context.resources.getString(if (path != null) R.string.saveSuccess else R.string.saveFail))
    }

    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): String? {
        val PATH = Environment.DIRECTORY_PICTURES + "/" + context.resources.getString(R.string.app_name)
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
        // MediaStore date columns count seconds, so millis are divided by 1000; 5000 ms becomes 5.
        val dateAdded = System.currentTimeMillis() / 1000;
        contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateAdded)
        contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateAdded)

        // RELATIVE_PATH and IS_PENDING exist only from Android Q, so older versions set neither
        // column.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, PATH)
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
        }

        val uri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues)

        // Null is returned when the insert, the stream or the compression fails.
        if (uri != null) {
            val stream = context.contentResolver.openOutputStream(uri)
            if (stream != null) {
                stream.use {
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) return null
                }
                // The returned path is built from the public pictures directory, app folder and
                // file name, not read back from the inserted uri.
                val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                return File(path.absolutePath, context.resources.getString(R.string.app_name) + "/" + fileName).absolutePath
            } else {
                return null
            }
        } else {
            return null
        }
    }
}
