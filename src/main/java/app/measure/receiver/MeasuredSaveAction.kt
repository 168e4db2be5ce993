/*
 * Clears the check-weight flag before saving, so the saved model has it off. It then saves with
 * false and passes the model to handleMeasured.
 */
package app.measure.receiver

import com.tormenix.app.measure.model.MeasuredDataModel

internal class MeasuredSaveAction(
    private val model: MeasuredDataModel,
    private val receiver: ScaleDataReceiver
) : Function0<Unit> {
    override fun invoke() {
        model.setCheckWeight(false)
        receiver.saveMeasured(model, false)
        ScaleDataReceiver.handleMeasured(receiver, model)
    }
}
