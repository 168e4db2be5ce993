package userdialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.tormenix.app.R

/**
 * Static-layout warning dialog for sub users.
 * [variant] is stored but not read by the dialog itself.
 */
class WarmUserDialog(context: Context, private val variant: Int) :
    Dialog(context, R.style.targetDialog) {

    /**
     * Tapping outside closes this dialog, unlike EditUserDialog, which turns that off.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sub_user_warm)
        setCanceledOnTouchOutside(true)
    }
}
