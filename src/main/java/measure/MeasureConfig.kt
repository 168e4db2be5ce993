/*
 * Holds the fixed tables for the circumference measurements. The main tables run in parallel over
 * 20 slots, and one slot index picks a key, a title, a report image and a default value. These
 * cover each body part, split into left and right arms, thighs and calves, then the waist-hip
 * ratio, six custom slots and an add-custom slot. The explanation tables are smaller and are
 * indexed differently, so a caller has to map a slot to the right index before reading them.
 */
package measure

import com.tormenix.app.R
import util.ListUtils

object MeasureConfig {
    /** The girth list's names for the tables: the title and the default value of each slot. */
    fun labelResIds(): Array<Int> = fullTitles

    /**
     * Both accessors return the shared array instances, not copies. Writing into the returned
     * array changes the defaults or titles for every later caller.
     */
    fun defaultValues(): FloatArray = defaultValues

    /**
     * Slot 12, the waist-hip ratio, defaults to 0.98, and slot 19, add_custom, defaults to 0.0.
     */
    val defaultValues = floatArrayOf(
        35.0f,
        80.0f,
        70.0f,
        70.0f,
        70.0f,
        70.0f,
        25.0f,
        25.0f,
        50.0f,
        50.0f,
        35.0f,
        35.0f,
        0.98f,
        70.0f,
        70.0f,
        70.0f,
        70.0f,
        70.0f,
        70.0f,
        0.0f
    )

    /**
     * Nine entries, one per body part, with left and right sharing an image. Past index 6 they
     * drift from slot numbers: slot 8 (left_thigh) and slot 9 (right_thigh) both use index 7.
     */
    val explainImages = arrayOf(
        R.drawable.neck_measure_explain,
        R.drawable.shoulder_measure_explain,
        R.drawable.chest_measure_explain,
        R.drawable.waist_measure_explain,
        R.drawable.abdomen_measure_explain,
        R.drawable.hip_measure_explain,
        R.drawable.arm_measure_explain,
        R.drawable.thigh_measure_explain,
        R.drawable.calf_measure_explain
    )

    /**
     * Twelve entries matching slots 0 to 11 one-for-one, with separate left and right icons. The
     * ratio and custom slots have no icon, so indexing 12 or higher throws.
     */
    val maleIcons = arrayOf(
        R.drawable.male_neck_measure_explain_icon,
        R.drawable.male_shoulder_measure_explain_icon,
        R.drawable.male_chest_measure_explain_icon,
        R.drawable.male_waist_measure_explain_icon,
        R.drawable.male_abdomen_measure_explain_icon,
        R.drawable.male_hip_measure_explain_icon,
        R.drawable.male_arm_measure_explain_icon,
        R.drawable.male_right_arm_measure_explain_icon,
        R.drawable.male_thigh_measure_explain_icon,
        R.drawable.male_right_thigh_measure_explain_icon,
        R.drawable.male_calf_measure_explain_icon,
        R.drawable.male_right_calf_measure_explain_icon
    )

    val femaleIcons = arrayOf(
        R.drawable.female_neck_measure_explain_icon,
        R.drawable.female_shoulder_measure_explain_icon,
        R.drawable.female_chest_measure_explain_icon,
        R.drawable.female_waist_measure_explain_icon,
        R.drawable.female_abdomen_measure_explain_icon,
        R.drawable.female_hip_measure_explain_icon,
        R.drawable.female_arm_measure_explain_icon,
        R.drawable.female_right_arm_measure_explain_icon,
        R.drawable.female_thigh_measure_explain_icon,
        R.drawable.female_right_thigh_measure_explain_icon,
        R.drawable.female_calf_measure_explain_icon,
        R.drawable.female_right_calf_measure_explain_icon
    )

    /**
     * Left and right slots share one title, and all seven custom slots share one too, so these
     * titles cannot tell slots apart; keys can.
     */
    val fullTitles = arrayOf(
        R.string.circumference_neck,
        R.string.circumference_shoulder,
        R.string.circumference_chest,
        R.string.circumference_waist,
        R.string.circumference_abdomen,
        R.string.circumference_hip,
        R.string.circumference_bicep,
        R.string.circumference_bicep,
        R.string.circumference_thigh,
        R.string.circumference_thigh,
        R.string.circumference_calf,
        R.string.circumference_calf,
        R.string.waist_hip_ratio,
        R.string.circumference_custom,
        R.string.circumference_custom,
        R.string.circumference_custom,
        R.string.circumference_custom,
        R.string.circumference_custom,
        R.string.circumference_custom,
        R.string.circumference_custom
    )

    /**
     * Runs in parallel with explainImages and uses the same nine-entry indexing.
     */
    val shortTitles = arrayOf(
        R.string.circumference_neck,
        R.string.circumference_shoulder,
        R.string.circumference_chest,
        R.string.circumference_waist,
        R.string.circumference_abdomen,
        R.string.circumference_hip,
        R.string.circumference_bicep,
        R.string.circumference_thigh,
        R.string.circumference_calf
    )

    /**
     * One image per slot, with distinct left and right images; all custom slots reuse one image.
     */
    val reportImages = arrayOf(
        R.drawable.report_neck,
        R.drawable.report_shoulder,
        R.drawable.report_chest,
        R.drawable.report_waist,
        R.drawable.report_abdomen,
        R.drawable.report_hip,
        R.drawable.report_left_bicep,
        R.drawable.report_right_bicep,
        R.drawable.report_left_thigh,
        R.drawable.report_right_thigh,
        R.drawable.report_left_calf,
        R.drawable.report_right_calf,
        R.drawable.report_whr,
        R.drawable.report_custom,
        R.drawable.report_custom,
        R.drawable.report_custom,
        R.drawable.report_custom,
        R.drawable.report_custom,
        R.drawable.report_custom,
        R.drawable.report_custom
    )

    /**
     * Each key is distinct, so it identifies a slot uniquely. Tracing slot 7 as an example gives
     * key right_arm, the bicep title, report_right_bicep, maleIcons' right-arm icon and a default
     * of 25.0.
     */
    val keys = ListUtils.toArrayList<String>(arrayOf(
        "neck",
        "shoulder",
        "chest",
        "waist",
        "abdomen",
        "hip",
        "left_arm",
        "right_arm",
        "left_thigh",
        "right_thigh",
        "left_calf",
        "right_calf",
        "whr",
        "custom",
        "custom1",
        "custom2",
        "custom3",
        "custom4",
        "custom5",
        "add_custom"
    ))

    /**
     * Slot positions 0 to 19, in the same order as the parallel tables.
     */
    private val indices = arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19)
}
