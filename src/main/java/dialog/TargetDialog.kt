package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.tormenix.app.R
import prefs.SpStore

import databinding.TargetDialogBinding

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

    /**
     * The goal-reached text built by setGoalMet; when set it replaces the message text.
     */
    private var message: String? = null
    private var weightGoalMet = false
    private var bodyFatGoalMet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TargetDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout holds one text and one button: the title is the dialog's own title.
        firstTextRes?.let { setTitle(it) }
        secondTextRes?.let { binding.targetTv.setText(it) }
        message?.let { binding.targetTv.text = it }
        thirdTextRes?.let { binding.targetConfirmBtn.setText(it) }
        // The dialog is dismissed before the callback runs.
        binding.targetConfirmBtn.setOnClickListener {
            dismiss()
            confirmCallback.invoke()
        }
        // With a cancel set (fourthTextRes), back and outside taps cancel and run its callback;
        // without one they are ignored, so only the button closes the dialog.
        setOnCancelListener { cancelCallback.invoke() }
        setCancelable(fourthTextRes != null)
        setCanceledOnTouchOutside(fourthTextRes != null)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            val attributes = it.attributes
            attributes.dimAmount = 0.4f
            it.attributes = attributes
        }
    }

    /**
     * Sets the goal-reached message. Both flags default to true; a goal's message shows only
     * while its flag is still set. Works before or after show().
     */
    fun setGoalMet(weightGoal: Boolean, bodyFatGoal: Boolean): TargetDialog {
        weightGoalMet = weightGoal
        bodyFatGoalMet = bodyFatGoal

        val needWeight = SpStore.getInstance().getBoolean("key_target_need_weight", true, true)
        val needBodyFat = SpStore.getInstance().getBoolean("key_target_need_bodyfat", true, true)

        // Later checks overwrite earlier ones; if no goal qualifies, the previous message stays.
        if (weightGoal && needWeight) {
            message = context.getString(R.string.aims_met_weight_goals)
        }
        if (bodyFatGoal && needBodyFat) {
            message = context.getString(R.string.aims_met_body_fat_goals)
        }
        // 如果两个目标都达成，显示统一消息
        if (weightGoal && bodyFatGoal && needWeight && needBodyFat) {
            message = context.getString(R.string.aims_met_goals)
        }
        // binding exists only once onCreate has run, which applies the message itself.
        if (this::binding.isInitialized) {
            message?.let { binding.targetTv.text = it }
        }
        // Already showing, so show() will not run again to clear the met goals' flags.
        if (isShowing) {
            clearMetGoalFlags()
        }
        return this
    }

    /**
     * Flags are cleared only for met goals and committed before showing, so that goal's message is
     * not shown again while its flag stays false.
     */
    private fun clearMetGoalFlags() {
        if (weightGoalMet) {
            SpStore.getInstance().edit().putBoolean("key_target_need_weight", false).commit()
        }
        if (bodyFatGoalMet) {
            SpStore.getInstance().edit().putBoolean("key_target_need_bodyfat", false).commit()
        }
    }

    override fun show() {
        clearMetGoalFlags()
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
