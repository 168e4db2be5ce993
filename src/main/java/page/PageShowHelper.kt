package page

import android.content.Context
import prefs.SpStore

/**
 * Readies what a page reads when it is shown: its guide and notice flags live in the preference
 * store, so the store is opened for the page's context before they are read.
 */
class PageShowHelper {
    fun prepare(context: Context) {
        SpStore.init(context)
    }
}
