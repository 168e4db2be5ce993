package binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of GdprDescActivity (activity_gdpr_desc or activity_gdpr_desc_fitindex).
 * The screen picks its layout at run time and looks its views up itself, so this binding holds
 * only the root.
 */
class GdprDescBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): GdprDescBinding = GdprDescBinding(rootView)
    }
}
