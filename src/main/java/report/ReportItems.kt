/*
 * Maps the report's measurement items to icon and label resources. Each constant, from WEIGHT = 0
 * to HEART_INDEX = 14, is both the item's identifier and its position in ICONS and NAMES, so the
 * three arrays must keep the same order and length. The companion getters expose the constants and
 * arrays without an instance.
 */
package report

import com.tormenix.app.R

class ReportItems {
    companion object {
        private const val WEIGHT = 0
        private const val BMI = 1
        private const val BODY_FAT = 2
        private const val WATER = 3
        private const val MUSCLE = 4
        private const val BMR = 5
        private const val FFM = 6
        private const val SUBFAT = 7
        private const val VISFAT = 8
        private const val SKELETAL_MUSCLE = 9
        private const val BONE = 10
        private const val PROTEIN = 11
        private const val BODY_AGE = 12
        private const val HEART_RATE = 13
        private const val HEART_INDEX = 14

        /**
         * Lists every item in display order; since each value equals its own position, it can
         * index ICONS and NAMES directly.
         */
        private val INDEXES =
            arrayOf(
                WEIGHT, BMI, BODY_FAT, WATER, MUSCLE, BMR,
                FFM, SUBFAT, VISFAT, SKELETAL_MUSCLE,
                BONE, PROTEIN, BODY_AGE, HEART_RATE,
                HEART_INDEX
            )

        /**
         * Position i holds the icon for the item whose constant is i, e.g. index 4 (MUSCLE) is
         * report_muscle.
         */
        private val ICONS =
            arrayOf(
                R.drawable.report_weight, R.drawable.report_bmi, R.drawable.report_bodyfat,
                R.drawable.report_water, R.drawable.report_muscle, R.drawable.report_bmr,
                R.drawable.report_ffm, R.drawable.report_subfat, R.drawable.report_visfat,
                R.drawable.report_skeletal_muscle, R.drawable.report_bone, R.drawable.report_protein,
                R.drawable.report_bodyage, R.drawable.report_heart_rate, R.drawable.report_heart_index
            )

        /**
         * Position i holds the label for the item whose constant is i; SKELETAL_MUSCLE uses
         * R.string.sinew and FFM uses R.string.fatFreeWeight.
         */
        private val NAMES =
            arrayOf(
                R.string.weight, R.string.bmi, R.string.bodyfat,
                R.string.water, R.string.muscle, R.string.bmr,
                R.string.fatFreeWeight, R.string.subfat, R.string.visfat,
                R.string.sinew, R.string.bone, R.string.protein,
                R.string.bodyage, R.string.heartRate, R.string.calcHeartIndex
            )

        val weight: Int
            get() = WEIGHT

        val protein: Int
            get() = PROTEIN

        /**
         * Returns the same array object on every call, so any change a caller makes to it is seen
         * everywhere.
         */
        val indexes: Array<Int>
            get() = INDEXES

        val icons: Array<Int>
            get() = ICONS

        val names: Array<Int>
            get() = NAMES

        val bmi: Int
            get() = BMI

        val bodyFat: Int
            get() = BODY_FAT

        val water: Int
            get() = WATER

        val muscle: Int
            get() = MUSCLE

        val bmr: Int
            get() = BMR

        val ffm: Int
            get() = FFM

        val subfat: Int
            get() = SUBFAT

        val visfat: Int
            get() = VISFAT

        val skeletalMuscle: Int
            get() = SKELETAL_MUSCLE

        val bone: Int
            get() = BONE

        val bodyAge: Int
            get() = BODY_AGE

        val heartRate: Int
            get() = HEART_RATE

        val heartIndex: Int
            get() = HEART_INDEX
    }
}
