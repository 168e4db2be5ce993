package color

/** A colour handed to the status-bar styling, as an ARGB int. */
class ColorValue private constructor(val color: Int) {
    companion object {
        @JvmStatic
        fun fromColor(color: Int): ColorValue = ColorValue(color)
    }
}
