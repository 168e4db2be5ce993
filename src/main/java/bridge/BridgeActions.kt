/*
 * Declares the operations the bridge layer calls: feature and permission checks answer through a
 * Boolean lambda, scanning, record queries and location answer through separate success and
 * failure JBCallback objects, and saving a record returns nothing.
 */
package bridge

import com.apkfuns.jsbridge.module.JBCallback

interface BridgeActions {
    fun checkFeatureEnabled(featureName: String, callback: (Boolean) -> Unit)

    fun saveMeasureRecord(
        recordId: String,
        recordData: String?,
        startTimestamp: Long,
        endTimestamp: Long
    )

    fun startScan(onSuccess: JBCallback, onFailure: JBCallback)

    fun queryMeasureRecords(
        startTimestamp: Long,
        endTimestamp: Long,
        onSuccess: JBCallback,
        onFailure: JBCallback
    )

    fun checkPermissionGranted(
        permissionName: String,
        callback: (Boolean) -> Unit
    )

    fun requestLocation(onSuccess: JBCallback, onFailure: JBCallback)
}
