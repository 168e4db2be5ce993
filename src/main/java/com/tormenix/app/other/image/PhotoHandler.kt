package com.tormenix.app.other.image

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import files.FileUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * Lets the user pick photos from the phone for a [SelectPhotoTaskAdapter]: asks for the read
 * permission through [OnPhotoPermissionListener] when needed, opens the system picker (several
 * images when the task allows more than one), copies the picked images into the app's cache and
 * hands their paths to the task. The screen forwards its onActivityResult here.
 */
class PhotoHandler(
    private val activity: Activity,
    private val permissionListener: OnPhotoPermissionListener
) {
    interface OnPhotoPermissionListener {
        fun isPermissionGranted(permission: String): Boolean
        fun onGetPermissions(permissions: List<String>): Observable<Boolean>
    }

    private var task: SelectPhotoTaskAdapter? = null
    private var permissionRequest: Disposable? = null

    fun beginSelectPhoto(task: SelectPhotoTaskAdapter) {
        this.task = task
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            "android.permission.READ_MEDIA_IMAGES"
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (permissionListener.isPermissionGranted(permission)) {
            openPicker(task)
            return
        }
        permissionRequest?.dispose()
        permissionRequest = permissionListener.onGetPermissions(listOf(permission))
            .subscribe({ granted -> if (granted) openPicker(task) }, { })
    }

    private fun openPicker(task: SelectPhotoTaskAdapter) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, task.maxCount > 1)
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_PHOTO)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null) return
        val task = this.task ?: return
        val uris = ArrayList<Uri>()
        val clip = data.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
        } else {
            data.data?.let { uris.add(it) }
        }
        val paths = uris.take(maxOf(task.maxCount, 1)).mapNotNull { copyToCache(it) }
        if (paths.isNotEmpty()) task.onPhotosSelected(paths)
    }

    /** Copies the picked image into the app cache, so the task gets a plain file path. */
    private fun copyToCache(uri: Uri): String? = try {
        val dir = File(FileUtils.getCachePath(activity), "picked").apply { mkdirs() }
        val target = File(dir, "photo_${System.currentTimeMillis()}_${uri.hashCode()}.jpg")
        activity.contentResolver.openInputStream(uri)?.use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
        if (target.exists()) target.absolutePath else null
    } catch (e: Exception) {
        null
    }

    /** Drops the pending permission request and the task, once the screen is gone. */
    fun release() {
        permissionRequest?.dispose()
        permissionRequest = null
        task = null
    }

    companion object {
        private const val REQUEST_PICK_PHOTO = 0x5048

        /** A new file path in the app cache for a temporary image (a screenshot about to be shared). */
        @JvmStatic
        fun generateTempImagePath(context: android.content.Context): String =
            File(FileUtils.getCachePath(context), "share_${System.currentTimeMillis()}.png").absolutePath
    }
}
