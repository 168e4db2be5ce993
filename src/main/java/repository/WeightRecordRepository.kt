package repository

import com.tormenix.app.domain.measure.MeasuredData

/** The stored weight records of a user, for the weigh-in voice (gain/loss/steady sound). */
class WeightRecordRepository {
    companion object {
        /** The user's two latest records, newest first. */
        fun getRecentTwoRecords(userId: Long): List<MeasuredData> = MeasuredDataRepository.getRecentTwoRecords(userId)
    }
}
