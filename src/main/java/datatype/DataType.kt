package datatype

/**
 * The weight chart's data types. Each value equals its position in allTypes, so a position read
 * back with indexOf compares equal to the type (as with indexitem.BabyDataType). The codes are the
 * report's metric codes (indextype.ScaleIndex), which DataValueUtils and the marker read by.
 */
object DataType {
    const val TYPE_WEIGHT = 0
    const val TYPE_BMI = 1
    const val TYPE_BODY_FAT = 2
    const val TYPE_WATER = 3
    const val TYPE_MUSCLE = 4
    const val TYPE_BMR = 5
    const val TYPE_FFM = 6
    const val TYPE_SUBFAT = 7
    const val TYPE_VISFAT = 8
    const val TYPE_SKELETAL_MUSCLE = 9
    const val TYPE_BONE = 10
    const val TYPE_PROTEIN = 11
    const val TYPE_BODY_AGE = 12
    const val TYPE_HEART_RATE = 13
    const val TYPE_HEART_INDEX = 14

    @JvmField
    val allTypes: List<Int> = listOf(
        TYPE_WEIGHT, TYPE_BMI, TYPE_BODY_FAT, TYPE_WATER, TYPE_MUSCLE, TYPE_BMR, TYPE_FFM,
        TYPE_SUBFAT, TYPE_VISFAT, TYPE_SKELETAL_MUSCLE, TYPE_BONE, TYPE_PROTEIN, TYPE_BODY_AGE,
        TYPE_HEART_RATE, TYPE_HEART_INDEX
    )

    /** The types every scale measures; the chart opens on the first. */
    @JvmField
    val primaryTypes: List<Int> = listOf(TYPE_WEIGHT, TYPE_BMI, TYPE_BODY_FAT)
}
