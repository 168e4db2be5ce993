package dsl

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

/**
 * Factories of the views the code-built screens are made of; each takes the (themed) context the
 * view is created in.
 */
object ViewBuilders {

    /** A LinearLayout stacking its children vertically; callers set HORIZONTAL for a row. */
    fun linearLayout(): (Context) -> LinearLayout = { context ->
        LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    }

    fun textView(): (Context) -> TextView = { context -> TextView(context) }

    fun imageView(): (Context) -> ImageView = { context -> ImageView(context) }

    fun button(): (Context) -> Button = { context -> Button(context) }

    fun space(): (Context) -> Space = { context -> Space(context) }
}
