package dsl

import android.content.Context
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

/** Plain platform views for screens built in code; the caller adds them to their parent. */
object ViewFactories {

    @JvmStatic
    fun imageView(ctx: Context): ImageView = ImageView(ctx)

    @JvmStatic
    fun textView(ctx: Context): TextView = TextView(ctx)

    @JvmStatic
    fun space(ctx: Context): Space = Space(ctx)
}
