package com.tormenix.app.measure.model

import history.HistoryItem

/**
 * Common base of the measured records (scale data, girth data, EvreVik data) that charts, markers
 * and history lists hold side by side;
 * as history list rows they are history.HistoryItem (date, measure time, selection).
 */
abstract class DataModel : HistoryItem {
    abstract var serverId: Long
    abstract var scaleName: String
    abstract var internalModel: String
    abstract var userId: Long
}
