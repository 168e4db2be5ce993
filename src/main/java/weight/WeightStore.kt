package weight

import app.account.UserManager
import java.util.Calendar
import java.util.Date

/**
 * Keeps a user's current weight up to date from new records.
 */
object WeightStore {

    /**
     * Makes weight the user's current weight when the record (timeMillis) is not older than the
     * start of the day of the user's last measurement. Zero or negative weights and unknown users
     * change nothing.
     */
    fun saveWeight(userId: Long, weight: Float, timeMillis: Long) {
        if (weight <= 0f) return
        val user = UserManager.getUser(userId) ?: return
        val dayStart = Calendar.getInstance().apply {
            time = user.measureTime ?: Date(0)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        if (timeMillis >= dayStart) {
            user.weight = weight
            user.measureTime = Date(timeMillis)
            UserManager.putUser(user)
        }
    }
}
