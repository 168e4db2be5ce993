package goal

import android.app.AlertDialog
import android.content.Context
import girthconst.GirthConst

/**
 * Tells the user a girth goal has been reached: titled with the girth type's name, with one
 * confirm button. mode is the screen's theme mode (0 light, otherwise dark).
 */
class GoalDialog private constructor(private val builder: Builder) {

    private val dialog: AlertDialog by lazy {
        val context = builder.context ?: throw IllegalStateException("GoalDialog needs a context")
        val theme = if (builder.mode == 0) android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
        else android.R.style.Theme_DeviceDefault_Dialog_Alert
        AlertDialog.Builder(context, theme)
            .setTitle(GirthConst.typeNames.getOrNull(builder.girthType)?.let { context.getString(it) })
            .setCancelable(builder.cancelable)
            .setPositiveButton(builder.confirmText ?: context.getString(android.R.string.ok)) { _, _ ->
                builder.onConfirm()
            }
            .create()
    }

    fun show() = dialog.show()

    class Builder {
        internal var context: Context? = null
        internal var mode = 0
        internal var girthType = 0
        internal var cancelable = true
        internal var confirmText: String? = null
        internal var onConfirm: () -> Unit = {}

        fun setContext(context: Context) = apply { this.context = context }
        fun setMode(mode: Int) = apply { this.mode = mode }
        fun setGirthType(girthType: Int) = apply { this.girthType = girthType }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setConfirmText(text: String) = apply { confirmText = text }
        fun setOnConfirm(onConfirm: () -> Unit) = apply { this.onConfirm = onConfirm }
        fun build() = GoalDialog(this)
    }
}
