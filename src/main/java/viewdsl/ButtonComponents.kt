package viewdsl

import android.content.Context
import android.widget.Button

/** Buttons made in code. */
object ButtonComponents {
    fun button(context: Context): Button = Button(context)
}
