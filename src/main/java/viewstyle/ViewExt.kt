package viewstyle

import android.view.View

import styles.ViewStyles

/**
 * Returns the receiver itself, so styling can be chained inside view construction.
 */
inline fun <T : View> T.styled(style: View.() -> Unit): T {
    apply {
        ViewStyles.applyStyle(this, style)
    }
    return this
}
