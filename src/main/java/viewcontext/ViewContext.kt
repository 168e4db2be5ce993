package viewcontext

import android.content.Context
import android.view.ViewManager

/**
 * A place code-built views are added to when they have no parent view: an activity's content or a
 * bare context. ctx is the context the views are created with.
 */
interface ViewContext : ViewManager {
    val ctx: Context
}
