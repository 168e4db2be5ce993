/*
 * Ignores the error details and shows a fixed toast through the receiver's context.
 */
package app.measure.receiver

import toast.ToastUtil

internal class WifiNotConfiguredHandler(
    private val receiver: ScaleDataReceiver
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        ToastUtil.show(receiver.getContext(), "wifi未配网提示弹框失败")
    }
}
