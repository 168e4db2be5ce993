package repository

import record.WeightRecord

/** The stored weight records of a user, for the weigh-in voice (gain/loss/steady sound). */
class WeightRecordRepository {
    companion object {
        /** The user's two latest records, newest first. */
        fun getRecentTwoRecords(userId: Long): List<WeightRecord> =
            MeasuredDataRepository.getRecentTwoRecords(userId).map { WeightRecord(it.weight ?: 0f) }
    }
}
