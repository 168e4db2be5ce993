/*
 * Loads advertisement images into an ImageView, choosing between remote display with a placeholder
 * and local loading by a feature flag and by whether an account user exists. It also supplies a
 * time-based or constant numeric image key.
 */
package helper

import android.text.TextUtils
import android.widget.ImageView
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import app.settings.FeatureFlags
import repository.UserRepository

object AdImageLoader {

    private val userRepository by lazy { UserRepository() }

    /**
     * 获取当前图片key，为8888加当前时间，如需要固定图片key，使用fixedKey()获取
     */
    fun currentKey(): Long = 8888 + System.currentTimeMillis()

    /**
     * 获取固定图片key
     */
    fun fixedKey(): Long = 8888123456789

    fun loadImage(imageView: ImageView, url: String) {
        val placeHolder = R.drawable.icon_adv_holder
        // Only when the flag is on and there is no account user does a non-empty url go through
        // loadLocalImage; every other case uses displayImage with the placeholder, including an
        // empty url.
        if (FeatureFlags.isEnabled()) {
            if (userRepository.hasAccountUser()) {
                ImageUtils.displayImage(url, imageView, placeHolder)
            } else {
                if (TextUtils.isEmpty(url)) {
                    ImageUtils.displayImage(url, imageView, placeHolder)
                } else {
                    ImageUtils.loadLocalImage(url, imageView)
                }
            }

        } else {
            ImageUtils.displayImage(url, imageView, placeHolder)
        }
    }

}
