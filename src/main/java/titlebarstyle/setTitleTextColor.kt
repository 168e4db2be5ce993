package titlebarstyle

import android.widget.TextView

/** Colours the title bar's title text. */
fun setTitleTextColor(titleTv: TextView, color: Int) {
    titleTv.setTextColor(color)
}
