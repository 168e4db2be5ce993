/*
 * Shows a rating prompt with two outcomes. The confirm button sends the user to the app's store
 * listing, and the close icon runs the listener callback. Confirm tries the store scheme first,
 * then the web listing, and dismisses after either attempt. The listener runs only on the close
 * path.
 */
package ui.rating.dialog

import drawable.DrawableUtils
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import com.tormenix.app.R
import logging.LogUtils

/**
 * buttonBackground is handed to DrawableUtils.createBackground for the confirm button; listener
 * defaults to a no-op, so callers may omit it.
 */
class RateDialog(
    context: Context,
    private val buttonBackground: Int,
    private val listener: () -> Unit = {}
) : Dialog(context, R.style.targetDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_tormenix)
        val confirmBtn = findViewById<Button>(R.id.btn_confirm)
        val cancelBtn = findViewById<ImageView>(R.id.iv_close)
        confirmBtn.background = DrawableUtils.createBackground(buttonBackground)
        confirmBtn.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse("market://details?id=com.example.app")
                // resolveActivity returns null when no installed activity handles the market
                // scheme, so startActivity is only reached when a handler exists.
                if (intent.resolveActivity(confirmBtn.context.packageManager) != null) {
                    confirmBtn.context.startActivity(intent)
                } else {
                    // 未安装应用市场时打开网页版
                    val intent2 = Intent(Intent.ACTION_VIEW)
                    intent2.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app&hl=en&gl=US")
                    // If neither intent resolves, nothing is launched and the dialog still
                    // dismisses below.
                    if (intent2.resolveActivity(confirmBtn.context.packageManager) != null) {
                        confirmBtn.context.startActivity(intent2)
                    }
                }
            } catch (e: ActivityNotFoundException) {
                LogUtils.log(this@RateDialog::class.java.simpleName, "GoogleMarket Intent not found")
            }
            // Runs on every confirm tap, whether or not a store opened, and the listener is not
            // called on this path.
            dismiss()
        }
        cancelBtn.setOnClickListener{
            // The callback runs before dismissal, while the dialog is still showing.
            listener()
            dismiss()
        }
    }
}
