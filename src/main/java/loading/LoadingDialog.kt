package loading

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.tormenix.app.R

/**
 * The app's "loading" spinner dialog (progress_dialog layout) with a short message; the default
 * message is the history screen's "loading" text.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.progress_dialog) {

    init {
        setContentView(R.layout.progress_dialog)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setMessage(null)
    }

    /** Shows [message], or the default loading text when it is null or empty. */
    fun setMessage(message: CharSequence?) {
        val text = if (message.isNullOrEmpty()) context.getString(R.string.HistoryViewController_loading) else message
        findViewById<TextView?>(R.id.id_tv_loadingmsg)?.text = text
    }

    /** Shows the dialog with the first non-empty of [texts] as its message. */
    fun show(vararg texts: String?) {
        setMessage(texts.firstOrNull { !it.isNullOrEmpty() })
        show()
    }
}
