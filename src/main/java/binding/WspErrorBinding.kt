package binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of WspErrorActivity (layout_wsp_network_error or layout_wsp_full_error).
 * The screen picks its layout at run time and looks its views up itself, so this binding holds
 * only the root.
 */
class WspErrorBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): WspErrorBinding = WspErrorBinding(rootView)
    }
}
