package agerange

import config.AgeLimits

/**
 * The age limits of the report's indicators in months (AgeCalculator.ageInMonths): the youngest
 * age per indicator (config.AgeLimits, in years) and the oldest age any body indicator is shown at.
 */
object AgeRange {

    private const val MONTHS_PER_YEAR = 12
    private const val MAX_AGE_YEARS = 100

    fun minWeightAge() = AgeLimits.weightMinAge() * MONTHS_PER_YEAR
    fun minBmiAge() = AgeLimits.bmiMinAge() * MONTHS_PER_YEAR
    fun minBodyfatAge() = AgeLimits.bodyfatMinAge() * MONTHS_PER_YEAR
    fun minFfmAge() = AgeLimits.ffmMinAge() * MONTHS_PER_YEAR
    fun minSubfatAge() = AgeLimits.subfatMinAge() * MONTHS_PER_YEAR
    fun minVisfatAge() = AgeLimits.visfatMinAge() * MONTHS_PER_YEAR
    fun minWaterAge() = AgeLimits.waterMinAge() * MONTHS_PER_YEAR
    fun minMuscleAge() = AgeLimits.muscleMinAge() * MONTHS_PER_YEAR
    fun minSkeletalMuscleAge() = AgeLimits.skeletalMuscleMinAge() * MONTHS_PER_YEAR
    fun minBoneAge() = AgeLimits.boneMinAge() * MONTHS_PER_YEAR
    fun minProteinAge() = AgeLimits.proteinMinAge() * MONTHS_PER_YEAR
    fun minBmrAge() = AgeLimits.bmrMinAge() * MONTHS_PER_YEAR
    fun minBodyageAge() = AgeLimits.bodyageMinAge() * MONTHS_PER_YEAR

    fun maxAge() = MAX_AGE_YEARS * MONTHS_PER_YEAR
}
