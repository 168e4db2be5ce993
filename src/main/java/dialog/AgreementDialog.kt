/*
 * Shows an agreement message in a dialog whose confirm button runs an optional callback and then
 * dismisses. When isPrivacy is set, the confirm button starts grey and unclickable, and only a
 * selected check icon in the agreement row enables it and restores the titleBgColor background.
 */
package dialog

import drawable.DrawableUtils
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tormenix.app.R
import databinding.DialogAgreementBinding
import dsl.ViewExtras

class AgreementDialog(
    context: Context,
    private val titleBgColor: Int,
    private val contentText: CharSequence,
    private val isPrivacy: Boolean,
    private var agreementBtnOnClick: (() -> Unit)?,
) : Dialog(context, R.style.dialogActivity) {
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        binding.okTv.background = DrawableUtils.createBackground(titleBgColor)

        // The callback runs before dismiss; a null callback just closes the dialog.
        binding.okTv.setOnClickListener {
            agreementBtnOnClick?.invoke()
            dismiss()
        }
        binding.cancelTv.setOnClickListener { dismiss() }
        binding.messageTv.text = contentText
        if (isPrivacy) {
            binding.cancelTv.visibility = View.VISIBLE
            binding.okTv.text = context.getString(R.string.new_tourist_mode_iagree)
            ViewExtras.setBackground(
                binding.okTv,
                DrawableUtils.createBackground(context.getColor(R.color.color_767676))
            )
            binding.agreementRow.visibility = View.VISIBLE

            // This must follow the setOnClickListener call above, which makes the view clickable
            // again; in the reverse order the user could confirm without ticking the check.
            binding.okTv.isClickable = false
            binding.agreeCheckIv.isSelected = false
            binding.agreeCheckIv.setOnClickListener {
                binding.agreeCheckIv.isSelected = !binding.agreeCheckIv.isSelected
                // Clickable state mirrors the selection: the first tap selects and enables
                // confirm, and the second tap deselects and disables it again, swapping the colour
                // and icon to match.
                binding.okTv.isClickable = binding.agreeCheckIv.isSelected
                if (binding.agreeCheckIv.isSelected) {
                    ViewExtras.setBackground(binding.okTv, DrawableUtils.createBackground(titleBgColor))
                    binding.agreeCheckIv.setImageResource(R.drawable.new_check_fitindex)
                } else {
                    ViewExtras.setBackground(
                        binding.okTv, DrawableUtils.createBackground(context.getColor(R.color.color_767676))
                    )
                    binding.agreeCheckIv.setImageResource(R.drawable.uncheck_fitindex)
                }
            }
        } else {
            // Without privacy mode the button keeps the titleBgColor background set above and is
            // clickable at once.
            binding.agreementRow.visibility = View.GONE
        }
    }
}
