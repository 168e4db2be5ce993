package ext

import android.app.Activity

import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager

/**
 * Looked up again on every access; nothing is cached here.
 */
val Activity.localBroadcastManager: BroadcastManager
    get() = BroadcastManager.getInstance(this)
