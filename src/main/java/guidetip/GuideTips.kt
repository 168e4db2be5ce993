package guidetip

import android.widget.TextView
import com.tormenix.app.R
import drawable.DrawableUtils
import prefs.SpStore

/** The forced guide's OK reads "Got it", and the guide of [key] is stored as known once shown. */
fun requiredToShowKnown(okTv: TextView, key: String) {
    okTv.setText(R.string.got_it)
    SpStore.getInstance().editPersistent().putBoolean(key, true).apply()
}

/** The guide's OK button in [color] (the girth page passes its theme colour as the guide's type). */
fun setupGuideOkButton(okTv: TextView, color: Int) {
    okTv.background = DrawableUtils.createBackground(color)
}
