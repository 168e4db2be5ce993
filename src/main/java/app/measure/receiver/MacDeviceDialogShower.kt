/*
 * Callback that takes a show flag and, when true, opens a MacDeviceDialog for the model's MAC on
 * the receiver. It either installs a new dialog or binds the MAC to the one already held. A false
 * flag does nothing.
 */
package app.measure.receiver

import com.tormenix.app.base.BaseApplication
import com.tormenix.app.measure.model.MeasuredDataModel
import dialog.MacDeviceDialog

internal class MacDeviceDialogShower(
    private val receiver: ScaleDataReceiver,
    private val model: MeasuredDataModel
) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show) {
            val color = BaseApplication.getColor(BaseApplication.appContext)
            val manager = receiver.getDataManager()
            if (manager == null) {
                receiver.setDataListener(
                    MacDeviceDialog(receiver.getEnvironment().getContext(), color, model.getMac())
                )
            } else {
                manager.bindMac(model.getMac())
            }
            // getDataManager is called again rather than reusing manager, so a dialog installed
            // just above can be shown in this same call. The isShowing check avoids showing it
            // twice.
            receiver.getDataManager()?.let { dialog ->
                if (!dialog.isShowing()) {
                    dialog.show()
                }
            }
        }
    }
}
