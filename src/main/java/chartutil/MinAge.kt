package chartutil

/**
 * Youngest age (years) at which a metric is charted. Weight and BMI are shown at any age; the
 * body-composition values come from impedance formulas that the app treats as valid only above
 * 10 (the manual-entry screen switches to the child form at 10 and under).
 */
object MinAge {
    const val WEIGHT = 0
    const val BMI = 0
    const val BODY_FAT = 11
    const val WATER = 11
    const val MUSCLE = 11
    const val BMR = 11
    const val SUBFAT = 11
    const val FFM = 11
    const val VISFAT = 11
    const val SKELETAL_MUSCLE = 11
    const val BONE = 11
    const val PROTEIN = 11
    const val BODY_AGE = 11
}
