package com.tormenix.app.measure.model

import java.util.Date

/**
 * Common base of the measured records (scale data, girth data, EvreVik data) that charts, markers
 * and history lists hold side by side.
 */
abstract class DataModel {
    abstract val serverId: Long
    abstract val scaleName: String
    abstract val internalModel: String
    abstract val userId: Long

    abstract fun getDate(): Date

    abstract fun getMeasureTimeStamp(): Long

    abstract fun isHistorySelected(): Boolean

    abstract fun setHistorySelected(selected: Boolean)
}
