package color

/**
 * A colour given as its ARGB value, kept apart from plain Ints so it is not mistaken for an
 * R.color resource id.
 */
class ColorValue private constructor(val argb: Int) {
    companion object {
        @JvmStatic
        fun fromColor(argb: Int) = ColorValue(argb)
    }
}
