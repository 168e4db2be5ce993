package picker

import android.content.Context
import android.graphics.Color
import android.view.View
import app.ui.picker.ItemPickerPopup

/**
 * A pop-up list of labelled icons (icons[i] beside labels[i]) that reports the index picked; it
 * shows an ItemPickerPopup.
 */
class PopupPicker(
    private val context: Context,
    private val icons: Array<Int>,
    private val labels: Array<String>
) {
    private var color: Int = Color.BLACK
    private var selectedIndex: Int = 0
    private var onItemSelected: ((Int) -> Unit)? = null

    /** The highlight colour and the index shown as the current choice. */
    fun setColorAndSelection(color: Int, selectedIndex: Int) {
        this.color = color
        this.selectedIndex = selectedIndex
    }

    fun setOnItemSelected(listener: (Int) -> Unit) {
        onItemSelected = listener
    }

    fun showAt(anchor: View) {
        val items = labels.indices.map { i -> (if (i < icons.size) icons[i] else 0) to labels[i] }
        val current = if (selectedIndex in labels.indices) labels[selectedIndex] else ""
        val popup = ItemPickerPopup(context, color, items, current)
        popup.onItemSelected = { name ->
            val index = labels.indexOf(name)
            if (index >= 0) onItemSelected?.invoke(index)
        }
        popup.show(anchor)
    }
}
