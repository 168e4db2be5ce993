package sync

import android.app.Activity
import app.fitbit.FitbitManager
import app.googlefit.GoogleFitManager
import app.measure.receiver.FitbitUploadObserver
import app.measure.receiver.SHealthSyncFailLogger
import app.measure.receiver.WeightPermissionProvider
import com.tormenix.app.domain.measure.MeasuredData
import prefs.SpStore
import shealth.SHealthDataForInsert
import shealth.SHealthHelper
import shealth.WeightDataInserter
import java.util.TimeZone

/**
 * Hands a new measurement to each third-party service the user has switched on (the switches of
 * GoogleFitActivity, FitBitActivity and SHealthActivity): its weight and body fat go to Google Fit,
 * Fitbit (not within an hour of Fitbit refusing too many requests, as FitbitUploadObserver stores
 * it) and Samsung Health.
 */
object ThirdPartySync {

    fun onMeasured(activity: Activity, data: MeasuredData) {
        val store = SpStore.getInstance()
        val weight = data.weight ?: return
        val bodyFat = data.bodyfat ?: 0f
        val time = data.timeStamp ?: System.currentTimeMillis()
        if (store.getBoolean("google_fit_switch", false)) {
            GoogleFitManager.uploadFitData(activity, weight, bodyFat, time)
        }
        val refused = store.getLong("key_last_timestamp", 0L)
        if (store.getBoolean("fit_bit_switch", false) && (refused == 0L || System.currentTimeMillis() - refused > 3600000)) {
            FitbitManager.fitbitUploadWithValidity(listOf(data), "weight", "fat", activity, FitbitUploadObserver())
        }
        if (store.getBoolean("sHealth_switch", false)) {
            val helper = SHealthHelper(activity)
            helper.setPermissions(WeightPermissionProvider())
            var sent = false
            helper.connect { granted ->
                if (granted && !sent) {
                    sent = true
                    WeightDataInserter(helper.healthDataStore, SHealthSyncFailLogger()).insertWeights(listOf(
                        SHealthDataForInsert(1, "start_time", time.toString()),
                        SHealthDataForInsert(1, "time_offset", TimeZone.getDefault().getOffset(time).toLong().toString()),
                        SHealthDataForInsert(4, "weight", weight.toString()),
                        SHealthDataForInsert(4, "body_fat", bodyFat.toString())
                    ))
                    helper.disconnect()
                }
            }
        }
    }
}
