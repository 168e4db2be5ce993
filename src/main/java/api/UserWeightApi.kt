/*
 * Merges an incoming weight measurement into the stored user record. Each method loads the user,
 * compares the record's timestamp with the user's weight date, and writes the weight back through
 * UserService. applyTimestamp also copies measure data. applyRecord additionally pushes the weight
 * to WeightSync. The retrofit Service declares no endpoints, so only local storage and sync are
 * touched here.
 */
package api

import com.tormenix.app.base.BaseApiService
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import model.MeasureRecord
import model.WeightRecord
import service.UserService
import sync.WeightSync
import util.DateUtils

object UserWeightApi : BaseApiService<UserWeightApi.Service>() {

    /**
     * The UserService is built lazily on first use and then shared by both apply methods.
     */
    private val userServiceHolder = lazy { UserService() }

    private val userService: UserService
        get() = userServiceHolder.value

    private val creator: () -> Service = { retrofit().create(Service::class.java) }

    // A record only replaces the stored weight when it is newer than the stored weight date.
    fun applyTimestamp(userId: Long, record: MeasureRecord?) {
        val user = userService.getUser(userId) ?: return
        // A null record gives time 0, so it can never win the comparison below.
        val recordTime: Long = record?.timeStamp() ?: 0
        val userTime: Long =
            if (user.weightDate() != null) DateUtils.toTimestamp(
                user.weightDate()
            ) else 0
        if (recordTime > userTime) {
            user.setWeight(record!!.weight())
            user.setMeasureData(record.measureData())
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(recordTime)
            val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                // recordTime is multiplied by 1000 here, so it is treated as seconds. The
                // format-then-parse round trip stores the date cut to whole seconds.
                user.setWeightDate(format.parse(format.format(recordTime * 1000)))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else if (userTime == 0L) {
            // This branch is reached only when no newer record applies and the user had no weight
            // date, so the weight is reset to zero.
            user.setWeight(0F)
        }
        // Runs on every path once the user exists, even when nothing changed.
        userService.updateUser(user)
    }

    interface Service {
    }

    override fun serviceCreator(): () -> Service {
        return creator
    }

    fun applyRecord(userId: Long, record: WeightRecord?) {
        val user = userService.getUser(userId) ?: return
        val recordTime: Long = record?.timeStamp() ?: 0
        val userTime: Long =
            if (user.weightDate() != null) DateUtils.toTimestamp(
                user.weightDate()
            ) else 0
        if (recordTime > userTime) {
            user.setWeight(record!!.weight())
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(recordTime)
            val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                user.setWeightDate(format.parse(format.format(recordTime * 1000)))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else if (userTime == 0L) {
            user.setWeight(0F)
        }
        userService.updateUser(user)
        // Syncs whenever a record is present, even if it was older than the stored weight, passing
        // the time in milliseconds.
        if (record != null) {
            val weight: Float = record.weight()
            WeightSync.Companion.updateWeight(
                userId,
                weight,
                recordTime * 1000
            )
        }
    }
}
