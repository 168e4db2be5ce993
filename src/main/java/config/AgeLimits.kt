package config

/**
 * Youngest age, in whole years, at which a metric is shown in the charts. Weight and BMI are
 * shown at any age; the body-composition metrics need the age from which the scale's
 * impedance results are used (under 10 the app registers the user without them).
 */
object AgeLimits {

    private const val ANY_AGE = 0
    private const val BODY_COMPOSITION_MIN_AGE = 10
    private const val MAX_AGE = 100

    @JvmStatic fun weightMinAge() = ANY_AGE
    @JvmStatic fun bmiMinAge() = ANY_AGE
    @JvmStatic fun bodyfatMinAge() = BODY_COMPOSITION_MIN_AGE
    @JvmStatic fun waterMinAge() = BODY_COMPOSITION_MIN_AGE
    @JvmStatic fun muscleMinAge() = BODY_COMPOSITION_MIN_AGE
    @JvmStatic fun bmrMinAge() = BODY_COMPOSITION_MIN_AGE
    @JvmStatic fun subfatMinAge() = BODY_COMPOSITION_MIN_AGE
    @JvmStatic fun ffmMinAge() = BODY_COMPOSITION_MIN_AGE
    @JvmStatic fun visfatMinAge() = BODY_COMPOSITION_MIN_AGE
    @JvmStatic fun skeletalMuscleMinAge() = BODY_COMPOSITION_MIN_AGE
    @JvmStatic fun boneMinAge() = BODY_COMPOSITION_MIN_AGE
    @JvmStatic fun proteinMinAge() = BODY_COMPOSITION_MIN_AGE
    @JvmStatic fun bodyageMinAge() = BODY_COMPOSITION_MIN_AGE

    /** Oldest age, in whole years, at which the body metrics are shown. */
    @JvmStatic fun maxAge() = MAX_AGE
}
