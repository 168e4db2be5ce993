// Stand-in for Anko's listener helpers (org.jetbrains.anko.sdk27.listeners), which no registry here
// serves. Written from the app's callers: the handler gets the clicked view.
package org.jetbrains.anko.sdk27.listeners

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
