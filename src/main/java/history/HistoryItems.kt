package history

import com.tormenix.app.measure.model.DataModel

/** The server id of a history row's record; 0 for a row that is no stored record (or not yet uploaded). */
val HistoryItem.serverId: Long
    get() = (this as? DataModel)?.serverId ?: 0L

/** The user a history row's record belongs to; 0 for a row that is no stored record. */
val HistoryItem.userId: Long
    get() = (this as? DataModel)?.userId ?: 0L
