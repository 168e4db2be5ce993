/*
 * Callback that, when its flag is true, shows a TorraVelDeviceDialog for the model on the
 * receiver. It creates and installs a new dialog or binds the model to the existing one. A false
 * flag does nothing.
 */
package app.measure.receiver

import com.tormenix.app.base.BaseApplication
import com.tormenix.app.measure.model.TorraVelDeviceModel
import dialog.TorraVelDeviceDialog

internal class TorraVelDeviceDialogShower(
    private val receiver: ScaleDataReceiver,
    private val model: TorraVelDeviceModel
) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show) {
            val color = BaseApplication.getColor(BaseApplication.appContext)
            val manager = receiver.getBleManager()
            if (manager == null) {
                receiver.setListener(
                    TorraVelDeviceDialog(receiver.getEnvironment().getContext(), color, model)
                )
            } else {
                manager.bind(model)
            }
            // getBleManager is read again so that a dialog set just above can be shown now. The
            // dialog is skipped when it is already showing.
            receiver.getBleManager()?.let { dialog ->
                if (!dialog.isShowing()) {
                    dialog.show()
                }
            }
        }
    }
}
