/*
 * Acts as a factory function that builds a new DeviceScanPresenter on each invocation.
 */
package scan

import presenter.DeviceScanPresenter

internal object DeviceScanPresenterProvider : () -> DeviceScanPresenter {
  override fun invoke(): DeviceScanPresenter {
    return DeviceScanPresenter()
  }
}
