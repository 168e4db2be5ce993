/*
 * Maps a scale user to its scale user ID. Its CharSequence result fits joinToString's transform
 * parameter.
 */
package app.measure.receiver

import com.tormenix.app.measure.bean.OnScaleUserBean

internal object ScaleUserIdTransform : Function1<OnScaleUserBean, CharSequence> {
    override fun invoke(user: OnScaleUserBean): CharSequence {
        return user.getScaleUserId()
    }
}
