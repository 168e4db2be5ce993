package viewdsl

import android.app.Activity
import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.verticalLayout

/** The screen's content built in code: a vertical column set as the activity's content view. */
inline fun Activity.container(init: _LinearLayout.() -> Unit): LinearLayout = verticalLayout(init)
