package sync

import android.content.Context
import girth.GirthMeasuredDataHelper
import growth.GrowthRecordRepository
import datasync.MeasuredDataManager

/**
 * Brings a user's records on this device up to date with the server when the user is picked.
 */
object UserSyncManager {

    /** The user's body measurements. */
    fun syncUser(userId: Long, context: Context) {
        MeasuredDataManager.updateMeasuredData(context, userId)
    }

    /** The user's other records: girths, girth goals and growth (baby) records. */
    fun syncUserData(userId: Long, context: Context) {
        GirthMeasuredDataHelper.syncGirthRecords(userId, context)
        GirthMeasuredDataHelper.syncGirthGoals(userId, context)
        GrowthRecordRepository.syncGrowthRecords(userId, context)
    }
}
