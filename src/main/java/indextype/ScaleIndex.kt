package indextype

/**
 * Metric indexes of a scale record (as reportjson's getMeasureValue numbers them): the mass metrics
 * (weight, fat-free weight, muscle mass, bone mass) are shown in the weight unit, the rates in %.
 */
object ScaleIndex {
    const val weight = 0
    const val bmi = 1
    const val bodyFat = 2
    const val bodyWater = 3
    /** Muscle rate, in %. */
    const val skeletalMuscle = 4
    const val bmr = 5
    const val fatFreeWeight = 6
    const val subcutaneousFat = 7
    const val visceralFat = 8
    /** Muscle mass, in the weight unit. */
    const val muscleMass = 9
    const val boneMass = 10
    const val protein = 11
    const val bodyAge = 12
    const val heartRate = 13
    const val cardiacIndex = 14
}
