package drawable

import android.graphics.drawable.GradientDrawable

/** A filled rectangle of color with corners of radius (in pixels). */
fun createRoundDrawable(color: Int, radius: Float): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.cornerRadius = radius
    drawable.setColor(color)
    return drawable
}
