package viewid

import android.view.View

/** A fresh id for a view built in code, unique among generated ids. */
fun newId(): Int = View.generateViewId()
