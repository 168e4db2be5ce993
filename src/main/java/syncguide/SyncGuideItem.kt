package syncguide

import sync.SyncData

/** One service the sync guide offers (Fitbit, Samsung Health): the same row data as the sync settings. */
typealias SyncGuideItem = SyncData
