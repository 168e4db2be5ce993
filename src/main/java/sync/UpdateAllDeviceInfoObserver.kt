/*
 * Tells the user, by toast, whether the missing-device info request from syncMissingDevices
 * worked, after the base observer handles the error or the response.
 */
package sync

import com.google.gson.JsonObject

import com.tormenix.app.base.BaseObserver

import toast.ToastUtils

class UpdateAllDeviceInfoObserver : BaseObserver<JsonObject>() {
  override fun onError(e: Throwable?) {
    super.onError(e)
    ToastUtils.showToast("更新所有数据设备信息失败")
  }

  override fun onNext(response: JsonObject?) {
    super.onNext(response)
    ToastUtils.showToast("更新所有数据设备信息成功")
  }

}
