package girthlabel

import com.tormenix.app.R

/** Names of the 13 fixed girth rows, in row order (the left/right pairs share a name). */
object GirthLabels {
    fun nameResIds(): IntArray = intArrayOf(
        R.string.circumference_neck, R.string.circumference_shoulder, R.string.circumference_chest,
        R.string.circumference_waist, R.string.circumference_abdomen, R.string.circumference_hip,
        R.string.circumference_bicep, R.string.circumference_bicep,
        R.string.circumference_thigh, R.string.circumference_thigh,
        R.string.circumference_calf, R.string.circumference_calf,
        R.string.waist_hip_ratio,
    )
}
