/*
 * Holds stateless Samsung Health helpers: one function object builds the weight write-permission
 * set on each call, and another maps a scale user bean to its scaleUserId.
 */
package app.measure.receiver

import com.tormenix.app.base.BaseObserver
import com.tormenix.app.measure.bean.OnScaleUserBean
import com.samsung.android.sdk.healthdata.HealthPermissionManager

class SamsungHealthHelper


class BooleanObserver : BaseObserver<Boolean>()


/**
 * 三星健康体重数据的写入权限
 */
object WeightPermissionProvider : () -> Set<HealthPermissionManager.PermissionKey> {
    override fun invoke(): Set<HealthPermissionManager.PermissionKey> =
        setOf(
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.weight",
                HealthPermissionManager.PermissionType.WRITE
            )
        )
}

/**
 * Fits anywhere an (OnScaleUserBean) -> CharSequence is expected, such as a joinToString
 * transform.
 */
object ScaleUserIdSelector : (OnScaleUserBean) -> CharSequence {
    override fun invoke(it: OnScaleUserBean): CharSequence = it.scaleUserId
}
