package indexitem

/**
 * The baby chart's data types. Each value equals its position in babyTypes, so a position read
 * back with indexOf compares equal to the type.
 */
object BabyDataType {
    const val TYPE_WEIGHT = 0
    const val TYPE_HEIGHT = 1
    const val TYPE_HEAD = 2

    @JvmField
    val babyTypes: List<Int> = listOf(TYPE_WEIGHT, TYPE_HEIGHT, TYPE_HEAD)
}
