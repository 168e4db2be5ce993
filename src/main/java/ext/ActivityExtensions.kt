/*
 * Exposes LocalBroadcastManager.getInstance as a property on any Activity receiver.
 */
package ext

import android.app.Activity

import androidx.localbroadcastmanager.content.LocalBroadcastManager

val Activity.localBroadcastManager: LocalBroadcastManager
    get() = LocalBroadcastManager.getInstance(this)
