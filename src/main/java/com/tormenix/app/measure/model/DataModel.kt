package com.tormenix.app.measure.model

import history.HistoryItem

/**
 * Base of the measurement records (body, girth, baby): which user and scale a record belongs to,
 * its server id, and its place in the history list.
 */
abstract class DataModel : HistoryItem {
    abstract var serverId: Long
    abstract var userId: Long
    abstract var scaleName: String
    abstract var internalModel: String
}
