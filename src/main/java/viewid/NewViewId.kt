package viewid

import android.view.View

/** A fresh id for a view built in code. */
fun newViewId(): Int = View.generateViewId()
