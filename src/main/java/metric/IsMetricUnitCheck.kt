/*
 * Exposes the unit settings' metric check as a no-argument Boolean function.
 */
package metric

import settings.UnitSettings

object IsMetricUnitCheck : Function0<Boolean> {
    override fun invoke(): Boolean =
        UnitSettings.isMetric()
}
