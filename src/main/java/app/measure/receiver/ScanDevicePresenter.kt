/*
 * Runs a Bluetooth scale discovery screen: it starts a BLE scan and restarts it on a timer,
 * filters the advertised scales, matches them against stored bound devices, looks up model
 * information and hands the devices it can show to the view. Two receivers feed it: one for system
 * Bluetooth state changes and one on a local broadcaster for device-appear, scan-fail and scan
 * start/stop events tagged with scanId. Order matters: initData must register the receivers before
 * onResume starts scanning, and onDestroy stops the scan before unregistering them. Found devices
 * collect in scannedDevices by MAC, and bindScannedDevice saves the user's choice as the current
 * device.
 */
package app.measure.receiver

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.dravanex.qnble.scanner.ScanResult
import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.measure.model.DeviceInfoModel
import com.tormenix.app.measure.model.TorraVelDeviceModel
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.system.model.ble.ScanDevice

import prefs.SpStore
import locale.LocaleUtils
import strings.StringUtils
import user.UserManager
import usecase.BleCase
import permission.GpsUtils
import permission.PermissionHelper
import scanner.BleScanHelper
import dialog.CommonDialog
import baby.BabyUtils
import toast.ToastUtils
import io.reactivex.Observable
import utils.LocationUtils
import utils.LogUtils
import logger.Logger
import constants.ScaleConstants
import decoder.ScanRecordDecoder
import scale.ScaleManager

class ScanDevicePresenter(view: ScanDeviceView) : BasePresenter<ScanDeviceView>(view) {

    /**
     * Callbacks run on the looper of the thread that builds the presenter; the non-null assertion
     * throws if that thread has no looper.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)
    /**
     * One shared instance is posted by the scan-fail handler and cancelled by startScan, stopScan
     * and handleScanResult; removeCallbacks needs this same object to find it.
     */
    private val timeoutTask: Runnable by lazy {
        Runnable { this.onScanTimeout() }
    }
    /**
     * Must be set before any scan event arrives or any scan call runs, since start/stop events are
     * matched against it and it is passed to the scanner calls.
     */
    lateinit var scanId: String
    /**
     * Delay from startScan until restartScanRunnable fires; with the default and the 1500 ms
     * restart delay, a running scan is restarted about every 11.5 seconds.
     */
    var scanTimeoutMillis: Long = 10_000L
    /**
     * True between onResume and onPause; it gates device handling and the rescan after a Bluetooth
     * state change.
     */
    var isResumed: Boolean = false
        private set
    /**
     * Set only by start/stop scan broadcasts that match scanId; device-appear events are dropped
     * while it is false.
     */
    private var scanActive: Boolean = false
    /**
     * Set by stopScan and cleared by startScan; the delayed restart steps check it so nothing
     * restarts after a stop.
     */
    private var scanStopped: Boolean = false
    /**
     * When false, unknown devices are ignored as long as at least one device is already stored.
     */
    var newDeviceAllowed: Boolean = true
    /**
     * Time of the last accepted Bluetooth state broadcast, used for the 500 ms debounce.
     */
    var lastStateChangeTime = 0L
    val bleCase = BleCase()
    /**
     * Cleared on every startScan; handleScanResult ignores all results while it is non-null.
     */
    var pendingDevice: ScanDevice? = null
        private set
    private var unbondDialog: Dialog? = null
    /**
     * Keyed by MAC; entries are added only after device info loads, and handleScanResult skips any
     * MAC already present.
     */
    val scannedDevices: MutableMap<String, ScanDevice> = HashMap<String, ScanDevice>()

    private val spStore: SpStore = SpStore.getInstance()

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return

            val scanDevice = pendingDevice

            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val now = System.currentTimeMillis()
                    // Debounce: a second state broadcast 300 ms after an accepted one is dropped,
                    // while one 600 ms later is handled.
                    if (now - lastStateChangeTime < 500) return
                    lastStateChangeTime = now
                    Logger.i("蓝牙状态变化", LocationUtils.getBluetoothAdapter(view.context)!!.isEnabled, view.javaClass.getPackage())
                    // Reacts only while the screen is resumed; onResume runs the same check when
                    // the screen returns.
                    if (isResumed) {
                        checkPermissionAndScan()
                    }
                }
                else -> {
                    if (scanDevice == null) return
                    loadDeviceInfo(scanDevice)
                }
            }
        }
    }

    fun checkPermissionAndScan() {
        val context = view.context
        // Asking for permissions needs an Activity; with any other context nothing happens.
        if (context !is Activity) return

        if (PermissionHelper.hasPermission(context)) {
            resumeScan()
            return
        }

        // Which stored flag is read depends on whether the device needs the Bluetooth runtime
        // permission or the location one; if the flag is false the method returns without asking,
        // so no scan starts.
        val shouldExplain = if (LocationUtils.isBluetoothPermissionRequired(context)) {
            spStore.getBoolean("key_is_bluetooth_permission", false)
        } else {
            spStore.getBoolean("key_is_show_location", false)
        }

        if (!shouldExplain)  return

        PermissionHelper.requestPermission(context)
            .subscribe { granted ->
                if (!granted) {
                    if (LocationUtils.isBluetoothPermissionRequired(context)) {
                        view.openAppSettings()
                    } else {
                        view.requestPermission(5)
                    }
                    return@subscribe
                }
                resumeScan()
            }
    }


    private val scanEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_device_appear" -> {
                    // Results are handled only while the scanner has reported a start for this
                    // scanId and the screen is resumed.
                    if (scanActive && isResumed) {
                        val device = intent.getParcelableExtra<ScanResult>("extra_device_appear") ?: return
                        handleScanResult(device)
                    }
                }
                "action_scan_fail" -> {
                    val failType = intent.getIntExtra("extra_scan_fail_type", 0)
                    Logger.d(javaClass.simpleName, "code:$failType")

                    // Only fail type 6 is acted on; all other codes are only logged.
                    if (failType != 6) return
                    // Without location permission the user is sent to settings or asked again with
                    // code 7; the timeout task is posted in both cases.
                    if (!LocationUtils.hasLocationPermission(view.context)) {
                        if (LocationUtils.isBluetoothPermissionRequired(view.context)) {
                            view.openAppSettings()
                        } else {
                            view.requestPermission(7)
                        }
                    }

                    // runs the timeout task on the handler thread
                    handler.post(timeoutTask)
                }
                "action_stop_scan" -> {
                    // Events for other scan sessions are ignored, so another scan cannot switch
                    // this one's state.
                    if (intent.getStringExtra("extra_scan_id") != scanId) return

                    // A stopped scan must not later fire the timeout dialog.
                    handler.removeCallbacks(timeoutTask)
                    scanActive = false
                }
                "action_start_scan" -> {
                    if (intent.getStringExtra("extra_scan_id") != scanId) return
                    scanActive = true
                }

            }
        }
    }

    private fun resumeScan() {
        // Clearing first lets devices seen in an earlier session be reported again.
        clearScannedDevices()
        Logger.d("ScanDevicePresenter", "resumeScan")
        if (PermissionHelper.isBluetoothEnabled(view.context)) {
            view.startScanAnimation()
            startScan()
        } else {
            // Stops any running scan and cancels the pending restart before telling the view that
            // Bluetooth is off.
            view.stopScanAnimation()
            stopScan()
            if (!PermissionHelper.isBluetoothEnabled(view.context)) {
                view.showBluetoothOff()
            }
        }
    }

    /**
     * Each emitted device is swapped for the observable from loadScanDeviceInfo, which emits it
     * with deviceInfo filled in.
     */
    fun attachDeviceInfoLoader(source: Observable<ScanDevice>): Observable<ScanDevice> {
        return source.flatMap { device -> this.loadScanDeviceInfo(device) }
    }

    /**
     * Returns null for a null device; otherwise emits the device with its deviceInfo set, or null
     * when no model matches the scale name and internal model.
     */
    private fun loadScanDeviceInfo(device: ScanDevice?): Observable<ScanDevice>? {
        if (device == null) return null

        Logger.d("NewMeasurePresenter", "蓝牙地址是:" + device.mac + "   " + ":内部型号:  " + device.internalModel)

        return bleCase.getDeviceInfo(device.scaleName, device.internalModel)
            .map { info ->
                if (info == null) {
                    Logger.i("找不到对应型号:", device.scaleName, device.internalModel)
                    return@map null
                }
                device.deviceInfo = info
                device
            }
    }

    /**
     * Linear search over every stored device on each call; returns the first exact MAC match, or
     * null.
     */
    fun findDeviceByMac(mac: String): TorraVelDeviceModel? {
        val dbDevices = getAllDevices()
        for (torraVelDeviceModel in dbDevices) {
            if (torraVelDeviceModel.mac == mac) return torraVelDeviceModel
        }
        return null
    }

    private fun getAllDevices(): List<TorraVelDeviceModel> {
        val dbDevices = bleCase.allDevice
        return dbDevices
    }

    /**
     * Reached only through the task posted on scan failure; it stops scanning and, if the system
     * already has a bonded scale, shows the dialog that asks the user to remove the pairing.
     */
    private fun onScanTimeout() {
        Logger.i("没有扫描到任何设备,弹出对话框")
        view.stopScanAnimation()
        stopScan()
        if (hasBondedScale()) {
            // The dialog is built once and reused; it is not shown again while it is already
            // visible.
            if (unbondDialog == null) showUnbondDialog()
            if (!unbondDialog!!.isShowing) unbondDialog!!.show();
        }
    }

    private fun showUnbondDialog() {
        // The dialog cannot be cancelled, so the user must pick a button; button index 1 opens the
        // system Bluetooth settings and the other one only closes it.
        unbondDialog = CommonDialog.Builder<CommonDialog>()
                .setMessage(view.context.resources.getString(R.string.need_unbonded))
                .setMessageLines(3)
                .setCancelable(false)
                .setContext(view.context)
                .setButtons(view.context.resources.getString(R.string.cancel),
                        view.context.resources.getString(R.string.system_setting))
                .setListener { which: Int ->
                    if (which == 1) {
                        openBluetoothSettings()
                    }
                }
                .build()
    }

    private fun openBluetoothSettings() {
        // Starting the settings screen can throw when no activity handles the intent; the error is
        // only printed.
        try {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            view.context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startScan() {
        // While the delay_scan preference is set nothing starts, not even the restart timers.
        if (SpStore.getInstance().getBoolean("delay_scan", false)) {
            LogUtils.log(ScanDevicePresenter::class.java.simpleName, "延时扫描return")
            return
        }

        val context = view.context

        val config = ScaleManager.getInstance().scaleConfig
        BleScanHelper.startScan(context, config)

        // Resetting pendingDevice lets handleScanResult accept new results again.
        pendingDevice = null
        handler.removeCallbacks(timeoutTask)
        Logger.i("启动蓝牙扫描")
        scanStopped = false
        // 500 ms after starting, the scanner is called with this scanId unless stopScan ran in
        // between.
        handler.postDelayed({ restartScanIfActive() }, 500)

        // Schedules the periodic restart; with the default 10000 ms it fires 10 seconds after this
        // call.
        handler.postDelayed(restartScanRunnable, scanTimeoutMillis)
    }

    private fun restartScanIfActive() {
        // scanStopped guards against a stopScan that ran during the 500 ms wait.
        if (!scanStopped) {
            view.startScanAnimation()
            com.dravanex.qnble.scanner.tormenix0Orenphorenphoo_2.tormenixOrenpho00o0(view.context, scanId, true)
        }
    }

    fun stopScan() {
        Logger.i("停止蓝牙扫描")
        // Also cancels the timeout and the restart, so no delayed callback brings the scan back.
        BleScanHelper.stopScan(view.context)
        scanStopped = true
        handler.removeCallbacks(timeoutTask)
        handler.removeCallbacks(restartScanRunnable)
        com.dravanex.qnble.scanner.tormenix0Orenphorenphoo_2.tormenixOrenpho00oO(view.context, scanId)
        view.stopScanAnimation()
    }

    /**
     * Registers both receivers; must run once before scanning, because destroy unregisters each of
     * them once.
     */
    override fun initData() {
        // 注册广播接收器
        val stateFilter = IntentFilter()
        stateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // From API 33 registerReceiver needs an explicit export flag; here the receiver for the
        // system broadcast is registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            view.context.registerReceiver(stateReceiver, stateFilter, Context.RECEIVER_EXPORTED)
        } else {
            view.context.registerReceiver(stateReceiver, stateFilter)
        }

        Logger.d("ScanDevicePresenter", "initData--registerReceiver")

        val eventFilter = IntentFilter()
        eventFilter.addAction("action_device_appear")
        eventFilter.addAction("action_scan_fail")
        eventFilter.addAction("action_stop_scan")
        eventFilter.addAction("action_start_scan")
        // Scan events are registered on LocalBroadcaster, not on the Context, and destroy
        // unregisters them there.
        broadcast.LocalBroadcaster.getInstance(view.context).registerReceiver(scanEventReceiver, eventFilter)
    }

    override fun onPause() {
        // Clearing isResumed first means device events and Bluetooth state changes are ignored
        // while paused.
        isResumed = false
        view.stopScanAnimation()
        stopScan()
    }

    override fun onResume() {
        isResumed = true
        checkBluetoothOnResume()
        // The pairing dialog is shown on each resume while a bonded scale exists, before the
        // permission check and the scan.
        if (hasBondedScale()) {
            if (unbondDialog == null) showUnbondDialog()
            if (!unbondDialog!!.isShowing) unbondDialog!!.show()
        }

        checkPermissionAndScan()

    }

    /**
     * stopScan must run before destroy, because destroy only unregisters the receivers and drops
     * handler callbacks.
     */
    override fun onDestroy() {
        stopScan()
        destroy()
    }

    private val restartScanRunnable = Runnable { this.restartScan() }

    /**
     * Calls the same scanner stop that stopScan uses, then either reports the timeout to listeners
     * or schedules a new startScan after restartDelayMillis.
     */
    private fun restartScan() {
        Logger.i("重启扫描")
        com.dravanex.qnble.scanner.tormenix0Orenphorenphoo_2.tormenixOrenpho00oO(view.context, scanId)
        if (!restartScanOnTimeout) {
            broadcast.LocalBroadcaster.getInstance(view.context).sendBroadcast(Intent("broadcast_scan_over_time"))
            return
        }
        handler.postDelayed({ runDelayedScanCheck() }, restartDelayMillis)
    }

    private fun runDelayedScanCheck() {
        // If stopScan ran during the 1500 ms wait, no new scan starts.
        if (!scanStopped) startScan()
    }

    fun destroy() {
        broadcast.LocalBroadcaster.getInstance(view.context).unregisterReceiver(scanEventReceiver)
        view.context.unregisterReceiver(stateReceiver)
        Logger.d("ScanDevicePresenter", "onDestroy--unregisterReceiver")
        Logger.i("退出绑定设备界面")
        Logger.fileLogger.flush()
        // Passing null removes every pending runnable and message, including the unnamed delayed
        // lambdas that stopScan cannot remove.
        handler.removeCallbacksAndMessages(null)
    }

    private fun checkBluetoothOnResume() {
        if (!PermissionHelper.isBluetoothEnabled(view.context)) {
            Logger.d("ScanDevicePresenter", "蓝牙未开启")
        }
    }

    /**
     * True only when an adapter exists, the needed permission (or GPS, where the Bluetooth
     * permission is not required) is present, and some bonded device's name contains the fixed
     * scale marker.
     */
    private fun hasBondedScale(): Boolean {
        val adapter = LocationUtils.getBluetoothAdapter(view.context)
        val hasPermission = if (LocationUtils.isBluetoothPermissionRequired(view.context)) {
            // The view is cast to Activity or Fragment; any other view type fails the cast.
            if (view is Activity) PermissionHelper.hasPermission(view as Activity)
            else PermissionHelper.hasPermission(view as Fragment)
        } else GpsUtils.isGpsEnabled(view.context)
        if (adapter == null || !hasPermission) return false
        for (device in adapter.bondedDevices) {
            if (!TextUtils.isEmpty(device.name) && device.name.contains("QN-Scale")) return true
        }
        return false
    }

    private fun handleScanResult(scanResult: ScanResult) {

        // Any advertisement, even one filtered out below, cancels a pending timeout.
        handler.removeCallbacks(timeoutTask)

        if (!isSupportedScale(scanResult)) return
        // Scales whose decoded internal model is in the internal list and whose name is exactly
        // the plain scale name are skipped.
        if (isInternalModeScale(scanResult)) return
        if (pendingDevice != null) return

        val is18888Screen = ScanRecordDecoder.isScreen18888(scanResult)
        // For 18888-screen advertisements only category 134 passes, and even then baby users are
        // rejected.
        if (is18888Screen) {
            val category = ScanRecordDecoder.scaleCategory(scanResult)
            if (category != 134) return
            val babyUser = BabyUtils.isBabyUser(BabyUtils.currentUser())

            if (babyUser) {
                Logger.i("当前是宝宝用户，不能使用八电极设备")
                return
            }
        }

        Logger.d("ScanDevicePresenter", "设备:   ${scanResult.tormenixOrenpho00oo()}")
        val mac = scanResult.device.address
        // Skips MACs already reported during this scan session.
        val existing = scannedDevices[mac]
        if (existing != null) return
        val device = findDeviceByMac(mac)
        // Stored device: the ScanDevice is built from the saved record with hasBind set, and the
        // pairing counters are taken from the advertisement.
        if (device != null) {
            val scanDevice = ScanDevice()
            val scaleCategory = ScanRecordDecoder.scaleCategory(scanResult)
            // Categories 128, 129 and 134 use the first pair of counter decoders, and 131 and 132
            // use the second; other categories leave both counters unset here.
            when (scaleCategory) {
                128,
                129,
                134 -> {
                    scanDevice.wspToTalNumber = ScanRecordDecoder.wspTotalNumber(scanResult)
                    scanDevice.wspRegisterNumber = ScanRecordDecoder.wspRegisterNumber(scanResult)
                }
                131,
                132 -> {
                    scanDevice.wspToTalNumber = ScanRecordDecoder.wspTotalNumber2(scanResult)
                    scanDevice.wspRegisterNumber = ScanRecordDecoder.wspRegisterNumber2(scanResult)
                }
            }
            scanDevice.scaleCategory = scaleCategory
            scanDevice.is18888Screen = is18888Screen
            scanDevice.deviceInfo = device.deviceInfo

            scanDevice.mac = device.mac
            scanDevice.hasBind = true
            scanDevice.alias = device.alias
            scanDevice.device = scanResult.device
            scanDevice.scaleName = device.scaleName
            scanDevice.internalModel = device.internalModel
            if (device.scaleType != null) scanDevice.scaleType = device.scaleType.toInt()
            val logo = if (scanDevice.deviceInfo != null) scanDevice.deviceInfo!!.showName else null
            scanDevice.scanResult = scanResult
            Logger.i("找到了已绑定的设备", scanDevice.mac, logo ?: "Scale")
            loadDeviceInfo(scanDevice)
        } else {
            // Unknown device: skipped when new devices are not allowed and any device is already
            // stored.
            if (!newDeviceAllowed && getAllDevices().isNotEmpty()) return
            val scanDevices = buildScanDevice(scanResult, is18888Screen)
            val observable = attachDeviceInfoLoader(scanDevices)
            observable.subscribe(object : BaseSubscriber<ScanDevice?>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Drops any entry for this MAC so that a later advertisement can be handled
                    // again.
                    scannedDevices.remove(mac)
                }

                override fun onNext(scanDevice: ScanDevice?) {
                    super.onNext(scanDevice)
                    if (scanDevice == null) return
                    // Devices that need a connection to learn their model, or whose model name is
                    // the placeholder UNKNOW, are only logged and not shown.
                    if (scanDevice.needReadInternalModel || scanDevice.deviceInfo!!.scaleName == "UNKNOW") {
                        Logger.i("需要连接设备 以确定设备型号", scanDevice)
                    } else {
                        loadDeviceInfo(scanDevice)
                    }
                }
            })
        }
    }

    /**
     * Writes the latest scale name and internal model onto the stored record and saves it, then
     * looks up its device info and downloads the logo when one is set.
     */
    private fun refreshDevice(newDevice: ScanDevice) {
        val m = findDeviceByMac(newDevice.mac)

        if (m != null) {
            m!!.scaleName = newDevice.scaleName
            m!!.internalModel = newDevice.internalModel

            bleCase.saveDeviceModel(m!!)
                .flatMap { deviceInfoModel ->
                    bleCase.getDeviceInfo(newDevice.scaleName, newDevice.internalModel)
                }
                .subscribe(object : BaseSubscriber<DeviceInfoModel?>() {
                    override fun onNext(deviceInfo: DeviceInfoModel?) {

                        if (deviceInfo == null) return

                        if (StringUtils.isNotEmpty(deviceInfo.logo)) ImageUtils.downloadImage(deviceInfo.logo)
                    }
                })
        }
    }

    /**
     * Looks up model info by scale name and internal model; null info means the device is
     * unsupported and nothing is shown.
     */
    fun loadDeviceInfo(scanDevice: ScanDevice) {
        val deviceInfoModelObservable = bleCase.getDeviceInfo(scanDevice.scaleName, scanDevice.internalModel)

        deviceInfoModelObservable.subscribe(object : BaseSubscriber<DeviceInfoModel?>() {

            override fun onError(e: Throwable) {
                super.onError(e)
                Logger.i("初始化设备信息出错")
            }

            override fun onNext(deviceInfoModel: DeviceInfoModel?) {
                super.onNext(deviceInfoModel)

                scanDevice.deviceInfo = deviceInfoModel
                if (scanDevice.deviceInfo == null) {
                    Logger.i("当前设备不支持")
                    return
                }
                LogUtils.log("ScanDevicePresenter", "当前获取的设备信息：$deviceInfoModel")
                // Bound devices with info are shown and then synced back with refreshDevice;
                // unbound ones are shown only when enableFlag is 1.
                val device = getAllDevices().firstOrNull { it.mac == scanDevice.mac }
                if (device != null) {
                    view.onDeviceFound(scanDevice)
                    scannedDevices[scanDevice.mac] = scanDevice
                    refreshDevice(scanDevice)
                    LogUtils.log("ScanDevicePresenter", "已找到绑定设备：$deviceInfoModel")
                } else {
                    if (deviceInfoModel!!.enableFlag == 1) {
                        LogUtils.log("ScanDevicePresenter", "未找到绑定设备但是设备可用")
                        view.onDeviceFound(scanDevice)
                        scannedDevices[scanDevice.mac] = scanDevice
                    } else {
                        LogUtils.log("ScanDevicePresenter", "未找到绑定设备并且设备不可用")
                    }
                }
            }

        })
    }

    /**
     * Emits a single ScanDevice built synchronously from the advertisement; internalModel stays
     * 0000 unless one of the two decoding rules below applies.
     */
    private fun buildScanDevice(scanResult: ScanResult, is18888Screen: Boolean): Observable<ScanDevice> {
        var mac = scanResult.device.address
        val scaleName = scanResult.localName
        var internalModel = "0000"
        val device = ScanDevice()
        // Names in this list, and any 18888-screen device, take their internal model from the
        // decoder.
        if ("QN-Scale" == scaleName || "QN-Scale1" == scaleName || "QS1" == scaleName || "Tormenix-Scale" == scaleName || "Fitindex-Scale" == scaleName || "Masaru-Scale" == scaleName || is18888Screen) {
            internalModel = ScanRecordDecoder.decodeInternalModel(scanResult)
        }

        // For this name the model is built from advertisement bytes 28 then 27 as hex: with byte
        // 27 = 0x34 and byte 28 = 0x12 the result is 1234. Records shorter than 31 bytes keep the
        // default.
        if ("QN-S3" == scaleName) {
            val bytes = scanResult.scanRecord!!.bytes
            if (bytes.size >= 31) {
                val string = String.format("%02X%02X", bytes[28], bytes[27])
                if (string.isNotEmpty()) internalModel = string
            }
        }
        val scaleCategory = ScanRecordDecoder.scaleCategory(scanResult)
        when (scaleCategory) {
            128,
            129,
            134 -> {
                device.wspToTalNumber = ScanRecordDecoder.wspTotalNumber(scanResult)
                device.wspRegisterNumber = ScanRecordDecoder.wspRegisterNumber(scanResult)
            }
            131,
            132 -> {
                device.wspToTalNumber = ScanRecordDecoder.wspTotalNumber2(scanResult)
                device.wspRegisterNumber = ScanRecordDecoder.wspRegisterNumber2(scanResult)
            }
        }

        device.scaleCategory = scaleCategory
        device.mac = mac
        device.scaleName = scaleName
        device.internalModel = internalModel
        device.rssi = scanResult.rssi
        device.device = scanResult.device
        device.scanResult = scanResult
        device.is18888Screen = is18888Screen
        return Observable.just(device)
    }

    /**
     * Requires a local name; accepts it when matchesKnownName does, when it is in the constant
     * name list, or when it contains either of two fixed substrings.
     */
    private fun isSupportedScale(scanResult: ScanResult): Boolean {
        val scaleName = scanResult.localName

        if (scaleName == null) return false

        if (matchesKnownName(scanResult)) return true

        if (ScaleConstants.DRAVANEX_BLE_NAME_LIST.contains(scanResult.localName)) return true

        if (scanResult.localName!!.contains("QN-S3")) return true
        return scanResult.localName!!.contains("QS1")
    }

    /**
     * True only when the decoded internal model is in the internal mode list and the local name
     * equals the plain scale name exactly.
     */
    private fun isInternalModeScale(scanResult: ScanResult): Boolean {
        val internalMode = ScanRecordDecoder.decodeInternalModel(scanResult)
        val isTargetModel = ScaleConstants.DRAVANEX_SCALE_INTERNAL_MODE_LIST.contains(internalMode)
        if (isTargetModel) {
            val i = scanResult.localName == "QN-Scale"
            return i
        }
        return false;
    }

    private fun matchesKnownName(scanResult: ScanResult): Boolean {
        // Each branch compares two fixed literals without regard to case, so only the first name
        // returns true and the other two always return false.
        when (scanResult.localName) {
            "Tormenix-Scale" -> return "Tormenix".equals("tormenix", true)
            "Fitindex-Scale" -> return "Tormenix".equals("fitindex", true)
            "Masaru-Scale" -> return "Tormenix".equals("masaru", true)
            else -> return false
        }
    }

    fun clearScannedDevices() {
        scannedDevices.clear()
    }

    /**
     * Binding is blocked only when both the device info and the stored flag (default 1) forbid it;
     * otherwise the MAC becomes the current device.
     */
    fun bindScannedDevice(scanDevice: ScanDevice) {
        val m = TorraVelDeviceModel()
        m.mac = scanDevice.mac
        m.internalModel = scanDevice.internalModel
        m.scaleName = scanDevice.scaleName
        m.scaleType = scanDevice.scaleType
        m.bindTime = LocaleUtils.currentTime()

        val deviceInfo = scanDevice.deviceInfo
        if (deviceInfo != null && deviceInfo.allowBindFlag == 0) {
            if (SpStore.getInstance().getInt("key_allow_bind_devices_flag", 1, false) == 0) {
                view.showNotAllowBind()
                return
            }
        }
        // Already bound devices only switch the current device; new ones are also saved, get a
        // logo download and show a success toast.
        if (scanDevice.hasBind) {
            val editor = spStore.edit()
            editor.putString("current_device", scanDevice.mac)
            editor.apply()

            view.finishBinding()
        } else {
            val editor = spStore.edit()
            editor.putString("current_device", scanDevice.mac)
            editor.apply()
            loadDeviceLogo(m)
            ToastUtils.show(view.context, R.string.wifi_bind_succeed)
            view.finishBinding()
        }
    }

    /**
     * Saves the model first, then fetches device info for it; the logo is downloaded only when the
     * info exists and has a logo.
     */
    fun loadDeviceLogo(m: TorraVelDeviceModel) {
        bleCase.saveDeviceModel(m)
                .flatMap { deviceInfoModel -> bleCase.getDeviceInfo(m.scaleName, m.internalModel) }
                .subscribe(object : BaseSubscriber<DeviceInfoModel?>() {

                    override fun onNext(deviceInfo: DeviceInfoModel?) {
                        super.onNext(deviceInfo)
                        if (deviceInfo == null) return

                        if (StringUtils.isNotEmpty(deviceInfo.logo))
                            ImageUtils.downloadImage(deviceInfo.logo)
                    }
                })
    }

    /**
     * When false, restartScan broadcasts broadcast_scan_over_time instead of scheduling another
     * scan.
     */
    var restartScanOnTimeout: Boolean = true
    /**
     * Wait between the stop in a timed restart and the next startScan.
     */
    private val restartDelayMillis = RESTART_SCAN_DELAY_MILLIS
    private val userManager by lazy { UserManager() }

    companion object {
        private const val RESTART_SCAN_DELAY_MILLIS = 1_500L
    }
}
