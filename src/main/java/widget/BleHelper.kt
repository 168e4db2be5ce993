package widget

import android.app.AlertDialog
import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import android.widget.Toast
import app.girth.placeholder.AlroRioPresenter

/**
 * The girth screen's "add custom item" step: asks for the name of a new custom girth item and
 * hands it to the presenter, which stores it in the first free custom slot. Names already in use
 * and empty names are refused.
 */
class BleHelper(private val context: Context?) {

    private var presenter: AlroRioPresenter? = null
    private var themeColor: Int = 0xFF0078CB.toInt()

    fun bindPresenter(presenter: AlroRioPresenter) {
        this.presenter = presenter
    }

    /** Colour of the dialog's buttons from now on. */
    fun refresh(color: Int) {
        themeColor = color or 0xFF000000.toInt()
    }

    /** Opens the name input. */
    fun open() {
        val ctx = context ?: return
        val input = EditText(ctx).apply {
            setSingleLine(true)
            filters = arrayOf(InputFilter.LengthFilter(MAX_NAME_LENGTH))
        }
        val dialog = AlertDialog.Builder(ctx)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                val p = presenter ?: return@setPositiveButton
                when {
                    name.isEmpty() -> Unit
                    p.containsCustomGirthName(name) ->
                        Toast.makeText(ctx, name, Toast.LENGTH_SHORT).show()
                    else -> p.saveCustomName(name)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(themeColor)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(themeColor)
        }
        dialog.show()
    }

    private companion object {
        const val MAX_NAME_LENGTH = 20
    }
}
