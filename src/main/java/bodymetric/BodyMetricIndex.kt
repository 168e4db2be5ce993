package bodymetric

/**
 * Metric indexes of the body-metric chart: weight, then fat mass and lean mass (both masses,
 * shown with the stored value and the unit label).
 */
object BodyMetricIndex {
    const val weight = 0
    const val fatMass = 1
    const val leanMass = 2
}
