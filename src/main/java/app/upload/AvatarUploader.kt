package app.upload

import android.content.Context
import com.tormenix.app.other.image.ImageUploader
import java.io.File
import logging.Logger

/**
 * Uploads a user's avatar picture to the avatar image space and hands back its remote URL.
 */
object AvatarUploader {

    /**
     * Uploads the local file at [avatar]. [onUploaded] gets the picture's full URL on success.
     * An avatar that is already a remote URL is passed on without uploading. On failure the
     * callback is not called.
     */
    @JvmStatic
    fun uploadAvatar(context: Context, avatar: String, onUploaded: (String) -> Unit) {
        if (avatar.startsWith("http://") || avatar.startsWith("https://")) {
            onUploaded(avatar)
            return
        }
        val uploader = ImageUploader(ImageUploader.QI_NIU_NAME_SPACE)
        uploader.lastFile = File(avatar)
        uploader.createObservable().subscribe(
            { onUploaded(uploader.fullUrl) },
            { Logger.e("AvatarUploader", "avatar upload failed", it) },
            { }
        )
    }
}
