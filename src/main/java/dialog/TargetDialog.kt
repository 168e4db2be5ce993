package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.tormenix.app.R

import bindings.TargetDialogBinding

class TargetDialog(context: Context) : Dialog(context, R.style.targetDialog) {
    /**
     * These are applied only in onCreate, so set them before the first show(); null keeps the
     * layout's own text.
     */
    var firstTextRes: Int? = null
    var secondTextRes: Int? = null
    var thirdTextRes: Int? = null
    var fourthTextRes: Int? = null
    /**
     * Assigned in onCreate, which the first super.show() triggers, so it must not be touched
     * before showing.
     */
    lateinit var binding: TargetDialogBinding
    private var confirmCallback: () -> Unit = {}
    private var cancelCallback: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TargetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        firstTextRes?.let { binding.titleText.setText(it) }
        secondTextRes?.let { binding.messageText.setText(it) }
        thirdTextRes?.let { binding.confirmButton.setText(it) }
        fourthTextRes?.let { binding.cancelButton.setText(it) }
        // Close runs neither callback.
        binding.closeButton.setOnClickListener { dismiss() }
        // The dialog is dismissed before the callback runs.
        binding.confirmButton.setOnClickListener {
            dismiss()
            confirmCallback.invoke()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
            cancelCallback.invoke()
        }
        // Back and outside taps are ignored, so only the three buttons can close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            val attributes = it.attributes
            attributes.dimAmount = 0.4f
            it.attributes = attributes
        }
    }

    override fun show() {
        super.show()
        binding.root.apply {
            val lp = layoutParams
            // Done after super.show() because binding exists only once onCreate has run; stretches
            // the sheet to full screen width.
            lp.width = this@TargetDialog.context.resources.displayMetrics.widthPixels
            layoutParams = lp
        }
    }

  /**
   * Callbacks left unset default to no-ops.
   */
  class Builder {
      private var firstTextRes: Int? = null
      private var secondTextRes: Int? = null
      private var fourthTextRes: Int? = null
      private var thirdTextRes: Int? = null
      private var confirmCallback: () -> Unit = {}
      private var cancelCallback: () -> Unit = {}
      /**
       * Each call makes a new dialog holding the same callbacks.
       */
      fun build(context: Context): TargetDialog {
          val targetDialog = TargetDialog(context)
          targetDialog.firstTextRes = firstTextRes
          targetDialog.secondTextRes = secondTextRes
          targetDialog.thirdTextRes = thirdTextRes
          targetDialog.fourthTextRes = fourthTextRes
          targetDialog.confirmCallback = confirmCallback
          targetDialog.cancelCallback = cancelCallback
          return targetDialog
      }

      fun title(textRes: Int): Builder {
          this.firstTextRes = textRes
          return this
      }

      fun message(textRes: Int): Builder {
          this.secondTextRes = textRes
          return this
      }

      fun confirm(textRes: Int, callback: () -> Unit): Builder {
          this.thirdTextRes = textRes
          confirmCallback = callback
          return this
      }

      fun cancel(textRes: Int, callback: () -> Unit): Builder {
          this.fourthTextRes = textRes
          cancelCallback = callback
          return this
      }
  }
}
