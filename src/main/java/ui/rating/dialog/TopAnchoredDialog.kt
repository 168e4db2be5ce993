/*
 * Shows a tip dialog pinned to the top of the screen, undimmed and shifted down by yOffset pixels.
 * It closes on a tvKnow tap, back, or a tap outside.
 */
package ui.rating.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.tormenix.app.R
import databinding.DialogFindTipBinding

class TopAnchoredDialog(
    private val yOffset: Int,
    context: Context
) : Dialog(context, R.style.targetDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogFindTipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置窗口属性
        window?.apply {
            val params = attributes
            params.dimAmount = 0f  // 无遮罩
            // Because gravity is TOP, y counts downward from the top edge, so a yOffset of 100
            // places the dialog 100 px below it.
            params.y = yOffset     // 设置Y偏移
            // The modified attributes are assigned back so the window applies the new dim and
            // offset.
            attributes = params

            // 设置位置为顶部
            setGravity(Gravity.TOP)

            // 设置动画
            setWindowAnimations(R.style.find_tip_dialog)
        }

        // 设置点击外部可关闭
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // 设置点击事件
        binding.tvKnow.setOnClickListener {
            dismiss()
        }
    }
}
