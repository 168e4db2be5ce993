/*
 * Builds a platform AlertDialog from a context, option strings and an optional click callback, all
 * collected by a fluent builder.
 */
package widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

/** A list of options; tapping one closes the dialog and reports its position and text. */
class OptionListDialog private constructor() {

    class Builder {
        private var context: Context? = null
        private var items: Array<String> = emptyArray()
        private var listener: ((Int, String) -> Unit)? = null

        fun setContext(context: Context?): Builder = apply { this.context = context }

        fun setItems(items: Array<String>): Builder = apply { this.items = items }

        fun setOnItemClickListener(listener: (Int, String) -> Unit): Builder = apply { this.listener = listener }

        fun build(): Dialog {
            // A missing context fails only when build runs, not when the setters are called.
            val ctx = context ?: throw IllegalStateException("OptionListDialog needs setContext before build")
            // Items and listener are captured as locals, so replacing them on the builder after
            // build does not change the dialog already made.
            val options = items
            val onClick = listener
            return AlertDialog.Builder(ctx)
                .setItems(options) { dialog, which ->
                    dialog.dismiss()
                    // which indexes the captured array, so tapping the third row reports 2 and
                    // options[2]; with no listener the tap only dismisses.
                    onClick?.invoke(which, options[which])
                }
                .create()
        }
    }
}
