package dialog

import android.content.Context
import com.tormenix.app.R
import com.tormenix.app.user.view.activity.NewLoginActivity

/**
 * Shown to a tourist (no account) who opens a feature that needs one: the tourist-mode notice
 * with cancel and log in; log in opens the login screen.
 */
class GuestTipDialog(context: Context?, themeColor: Int) : CommonDialog(requireNotNull(context), themeColor) {
    init {
        val ctx = requireNotNull(context)
        message = ctx.getString(R.string.new_tourist_mode_page_title)
        buttonTexts = arrayOf(ctx.getString(R.string.cancel), ctx.getString(R.string.LoginAndRegister_login))
        listener = object : DialogListeners.OnButtonClickListener {
            override fun onConfirm() {
                ctx.startActivity(NewLoginActivity.newIntent(ctx))
            }
        }
    }
}
