package app.measure.receiver

import measure.MeasureModel

/**
 * Every call returns a new MeasureModel; no instance is shared.
 */
private object ThirdModelFactory : Function0<MeasureModel> {
   override fun invoke() = MeasureModel()
}
