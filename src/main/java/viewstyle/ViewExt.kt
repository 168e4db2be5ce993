package viewstyle

import android.view.View

import internals.ViewHelper as ViewStyles

/**
 * Returns the receiver itself, so styling can be chained inside view construction.
 */
inline fun <T : View> T.styled(noinline style: View.() -> Unit): T {
    apply {
        ViewStyles.applyStyle(this, style)
    }
    return this
}
