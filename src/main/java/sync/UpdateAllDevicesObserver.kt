/*
 * Shows a toast with the result of syncAllDeviceInfo's request, after the base observer has
 * handled the error or the response.
 */
package sync

import com.google.gson.JsonObject

import com.tormenix.app.base.BaseObserver

import toast.ToastUtils

class UpdateAllDevicesObserver : BaseObserver<JsonObject>() {
  override fun onError(e: Throwable?) {
    super.onError(e)
    ToastUtils.showToast("更新所有设备信息失败")
  }

  override fun onNext(response: JsonObject?) {
    super.onNext(response)
    ToastUtils.showToast("更新所有设备信息成功")
  }

}
