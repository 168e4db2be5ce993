package ui

import android.widget.LinearLayout

/**
 * Space kept above and below the children of a layout (its top and bottom padding); reading
 * answers the top padding.
 */
var LinearLayout.verticalSpacing: Int
    get() = paddingTop
    set(value) {
        setPadding(paddingLeft, value, paddingRight, value)
    }
