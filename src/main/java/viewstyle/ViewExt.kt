/*
 * Styles a view through ViewHelper.applyStyle and returns the same view for chaining.
 */
package viewstyle

import android.view.View

import internals.ViewHelper

inline fun <T : View> T.styled(noinline style: View.() -> Unit): T {
    apply {
        ViewHelper.applyStyle(this, style)
    }
    return this
}
