package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of GlobalDialogActivity (request_dialog_activity, layout_scan_over_time or activity_find_location).
 * The screen picks its layout at run time and looks its views up itself, so this binding holds
 * only the root.
 */
class ActivityGlobalDialogBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): ActivityGlobalDialogBinding = ActivityGlobalDialogBinding(rootView)
    }
}
