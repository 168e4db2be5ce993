/*
 * Shows a bottom-anchored tip dialog whose content background is a rounded horizontal gradient
 * built from the caller's color, fading from fully opaque on the left to 60% opacity on the right.
 * Both buttons only dismiss it, and a touch outside also cancels it. onCreate inflates the
 * binding, wires the buttons, paints the background, then sizes and dims the window.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.tormenix.app.R
import databinding.BottomTipBinding

class BottomTipDialog(context: Context, private val color: Int) :
    Dialog(context, R.style.bottomTipDialogAnimation) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = BottomTipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.positiveButton.setOnClickListener {
            dismiss()
        }
        binding.negativeButton.setOnClickListener {
            dismiss()
        }

        // Only the RGB channels of color are kept, so any alpha it carries is replaced, and a
        // half-transparent input still starts fully opaque.
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        val colorRgb = Color.argb(255, r, g, b)
        // (255 * 0.6f).toInt() is 153, so the right end has the same hue at 60% opacity.
        val colorRgba =
            Color.argb((255 * 0.6f).toInt(), Color.red(color), Color.green(color), Color.blue(color))
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                colorRgb,
                colorRgba
            )
        )
        gradientDrawable.cornerRadius = 36f
        binding.contentBg.background = gradientDrawable

        setCanceledOnTouchOutside(true)
        val window = window

        window?.apply {
            setGravity(Gravity.BOTTOM)

            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            val attributes = this.attributes
            attributes.dimAmount = 0.4f
            // The edited attributes are assigned back so the window applies the new dim value.
            this.attributes = attributes

            // The constructor's style is also set as the window's animation resource.
            window.attributes?.windowAnimations =
                R.style.bottomTipDialogAnimation   /*添加动画*/
        }
    }
}
