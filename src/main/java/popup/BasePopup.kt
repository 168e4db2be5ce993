package popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup sized to its content that closes on an outside tap or back. Subclasses set their view
 * with setContentView and open it next to a view with [showAt].
 */
open class BasePopup : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Opens next to [anchor]: below it when [vertical] (shifted [offsetX] px sideways), otherwise
     * beside it on its left, top-aligned (shifted [offsetX] px further left).
     */
    @JvmOverloads
    fun showAt(anchor: View, offsetX: Int = 0, vertical: Boolean = true) {
        if (vertical) {
            showAsDropDown(anchor, offsetX, 0)
        } else {
            val content = contentView
            content?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val width = content?.measuredWidth ?: 0
            showAsDropDown(anchor, -width - offsetX, -anchor.height)
        }
    }
}
