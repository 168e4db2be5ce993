/*
 * Drives the device-list screen by loading bound devices from DeviceRepository, keeping one entry
 * per MAC and tracking which device is selected. The selected MAC is saved under "current_device"
 * in SpStore. The currentDevice field is shared by initData, selectDevice and updateCurrentDevice.
 * Removal runs in two steps: updateCurrentDevice first moves the selection to a neighbour. Then
 * UnbindObserver watches the repository delete, clears the device's records and the users' visitor
 * flags, and tells the view.
 */
package app.measure.receiver

import android.annotation.SuppressLint
import com.google.gson.JsonObject
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.measure.model.TorraVelDeviceModel
import prefs.SpStore
import db.UserDao
import db.DeviceRecordDao
import repository.DeviceRepository
import logging.LogUtils

class MyDevicePresenter(view: DeviceListView) : BasePresenter<DeviceListView>(view) {

    /**
     * Selected device; null before initData loads it, or after the last device is removed.
     */
    private var currentDevice: TorraVelDeviceModel? = null
    private val deviceRepository = DeviceRepository()
    private val spStore = SpStore.getInstance()

    fun selectDevice(model: TorraVelDeviceModel) {
        // Compares by identity, so a distinct but equal instance still rewrites the preference and
        // refreshes the view.
        if (currentDevice === model) {
            return
        }
        spStore.edit().putString("current_device", model.mac).apply()
        currentDevice = model
        view.showCurrentDevice(model)
    }

    override fun initData() {
        deviceRepository.getDevices()
                .subscribe(object : BaseObserver<List<TorraVelDeviceModel>>() {

                    override fun onNext(t: List<TorraVelDeviceModel>?) {
                        super.onNext(t)
                        t?.let {
                            // The selection is re-read from the repository on each load rather
                            // than taken from the list just received.
                            currentDevice = deviceRepository.getCurrentDeviceModel()
                            view.showCurrentDevice(currentDevice)
                            LogUtils.d("MyDevicePresenter", "initData: $t")
                            val deviceList = ArrayList<TorraVelDeviceModel>()
                            // 按 mac 去重，每个设备只保留第一条
                            t.groupBy {
                                it.mac
                            }.forEach {
                                deviceList.add(it.value[0])
                            }
                            view.showDeviceList(deviceList)
                        }
                    }
                })
    }

    fun removeDevice(index: Int, model: TorraVelDeviceModel) {
        // Runs before the delete call; the new selection filters out the removed MAC, so it does
        // not depend on whether the deletion has been applied yet.
        this.updateCurrentDevice(index, model)
        deviceRepository
                .deleteDevice(model.mac)
                .subscribe(UnbindObserver(model, this, view))

    }

    /**
     * 更新当前设备信息
     */
    fun updateCurrentDevice(index: Int, model: TorraVelDeviceModel) {
        // Example: with A, B, C shown and B (index 1) current, removing B leaves A, C; the index
        // drops to 0, so A becomes current. Removing index 0 keeps 0 and picks the next device;
        // removing the only device selects null.
        var preIndex = index
        deviceRepository.getDevices()
                .subscribe(object : BaseObserver<List<TorraVelDeviceModel>>() {
                    override fun onNext(t: List<TorraVelDeviceModel>?) {
                        super.onNext(t)
                        t?.let {
                            // Only removing the current device moves the selection, among the
                            // devices left after the removal.
                            if (currentDevice != null && model.mac == currentDevice?.mac) {
                                val remaining = it.filter { d -> d.mac != model.mac }
                                        .groupBy { d -> d.mac }.map { e -> e.value[0] }
                                if (preIndex > 0) {
                                    preIndex -= 1
                                } else if (preIndex < 0) {
                                    preIndex = 0
                                }
                                currentDevice = if (preIndex < remaining.size) {
                                    remaining[preIndex]
                                } else {
                                    null
                                }

                                view.showCurrentDevice(currentDevice)
                                // The saved MAC follows the new selection and may be null.
                                spStore.edit().putString("current_device", currentDevice?.mac).apply()
                            }
                        }
                    }
                })
    }


    /**
     * Nested rather than inner, so it reaches the view and preference store through the presenter
     * it is given.
     */
    class UnbindObserver(
            private val model: TorraVelDeviceModel,
            private val presenter: MyDevicePresenter,
            view: DeviceListView
    ) :
            BaseObserver<JsonObject>(view) {
        /**
         * In the Rx contract completion follows onNext, so the view hears of the removal only
         * after the records and flags below are cleared.
         */
        override fun onComplete() {
            super.onComplete()
            presenter.view.onDeviceRemoved()
        }

        @SuppressLint("ApplySharedPref")
        override fun onNext(t: JsonObject?) {
            super.onNext(t)
            // 解绑设备的时候，游客记录也要刷新。
            DeviceRecordDao.instance.clearByMac(model.mac)
            // Each returned user's visitor key, built from the user id, is removed with its own
            // commit.
            val users = UserDao().queryUsers("")
            users?.takeIf { it.isNotEmpty() }
                    ?.let {
                        it.forEach { user ->
                            presenter.spStore.getEditor().remove("key_is_user_visitor${user.getId()}").commit()
                        }
                    }

        }
    }
}
