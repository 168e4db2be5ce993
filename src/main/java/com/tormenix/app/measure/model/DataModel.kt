package com.tormenix.app.measure.model

import history.HistoryItem

/**
 * Common base of the measured records (scale data, girth data, EvreVik data) that charts, markers
 * and history lists hold side by side;
 * as history list rows they are history.HistoryItem (date, measure time, selection).
 */
abstract class DataModel : HistoryItem {
    abstract val serverId: Long
    abstract val scaleName: String
    abstract val internalModel: String
    abstract val userId: Long
}
