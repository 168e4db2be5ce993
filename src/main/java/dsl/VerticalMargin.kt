package dsl

import android.view.ViewGroup

/** Top and bottom margin together; reading answers the top margin. */
var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = topMargin
    set(value) {
        topMargin = value
        bottomMargin = value
    }
