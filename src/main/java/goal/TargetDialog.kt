/*
 * Shows a bottom dialog with an optional title, message and button label, configured through the
 * nested Builder, which copies its settings into a new TargetDialog. onCreate applies only the
 * resources that were set. The confirm button dismisses, then runs the callback, and the close
 * button only dismisses. Back press and outside touches cannot cancel it. show() relies on
 * super.show() having run onCreate, which creates binding, before it stretches the container to
 * the screen width.
 */
package goal

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.annotation.StringRes
import com.tormenix.app.R
import databinding.TargetDialogBinding

class TargetDialog(context: Context) : Dialog(context, R.style.targetDialog) {

    class Builder {
        private var titleRes: Int? = null
        private var messageRes: Int? = null
        private var buttonRes: Int? = null
        /**
         * The default does nothing, so without setButton the confirm button only dismisses.
         */
        private var callback: (() -> Unit) = {
        }

        fun create(context: Context): TargetDialog {
            val dialog = TargetDialog(context)
            // Values are copied at create time, so later Builder calls do not change dialogs
            // already created.
            dialog.titleRes = titleRes
            dialog.messageRes = messageRes
            dialog.buttonRes = buttonRes
            dialog.callback = callback

            return dialog
        }

        /**
         * The label and callback are set together, and calling this again replaces both.
         */
        fun setButton(@StringRes buttonRes: Int, callback: () -> Unit): Builder {
            this.buttonRes = buttonRes
            this.callback = callback
            return this
        }

        fun setTitle(@StringRes titleRes: Int): Builder {
            this.titleRes = titleRes
            return this
        }

        fun setMessage(@StringRes messageRes: Int): Builder {
           this.messageRes = messageRes
            return this
        }
    }

    lateinit var binding: TargetDialogBinding
    private var callback: (() -> Unit) = {
    }

    @StringRes var titleRes: Int? = null
    @StringRes var messageRes: Int? = null
    @StringRes var buttonRes: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TargetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null ids are skipped, leaving the layout's own text in place.
        titleRes?.let { binding.title.setText(it) }
        messageRes?.let { binding.message.setText(it) }
        buttonRes?.let { binding.buttonText.setText(it) }

        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.confirmBtn.setOnClickListener {
            dismiss()
            // The callback runs after dismiss has been requested.
            callback()
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window = window
        window?.apply {
            setGravity(Gravity.BOTTOM)
            val attributes = this.attributes
            attributes.dimAmount = 0.4f
            this.attributes = attributes

        }
    }

    override fun show() {
        super.show()

        // This runs after super.show() because binding exists only once onCreate has run.
        // widthPixels is the full display width, e.g. 1080 on a 1080-pixel-wide screen.
        binding.container.layoutParams = binding.container.layoutParams.apply {
            width = context.resources.displayMetrics.widthPixels
        }
    }
}
