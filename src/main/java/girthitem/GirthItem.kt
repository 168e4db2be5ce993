package girthitem

/**
 * One girth measurement the tape screen offers: its display [name], the [defaultValue] the picker
 * starts at (cm; a plain ratio for the waist-to-hip type), and its girth [type] number (0-12 the
 * fixed types, 13-18 the user's custom ones).
 */
data class GirthItem(
    val name: String,
    val defaultValue: Float,
    val type: Int,
)
