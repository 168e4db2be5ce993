package ext

import android.app.Activity

import broadcast.BroadcastManager

/**
 * Looked up again on every access; nothing is cached here.
 */
val Activity.localBroadcastManager: BroadcastManager
    get() = BroadcastManager.getInstance(this)
