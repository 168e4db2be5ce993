package girthpart

import com.tormenix.app.R

/**
 * The eight body parts of the manual girth ruler list, in its row order: neck, shoulder, arm,
 * chest, waist, hip, thigh, calf.
 */
object GirthParts {
    private val nameResIds = intArrayOf(
        R.string.circumference_neck,
        R.string.circumference_shoulder,
        R.string.circumference_bicep,
        R.string.circumference_chest,
        R.string.circumference_waist,
        R.string.circumference_hip,
        R.string.circumference_thigh,
        R.string.circumference_calf,
    )

    /** The parts' name strings, indexed by row. */
    @JvmStatic
    fun getNameResIds(): IntArray = nameResIds
}
