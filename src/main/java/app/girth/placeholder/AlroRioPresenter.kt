/*
 * Drives a girth tape screen: it scans for the Bluetooth tape, connects to it, passes measurements
 * to TapeMeasureView, and reads, saves and summarizes the current user's girth records, goals and
 * custom girth names. Scanning runs as a handler loop. startScan resets the connection flags and
 * goes through the permission gate, and startBleScan posts a delayed scanner start plus a timeout
 * that stops the scanner, pauses and starts a new round. The loop ends when stopBleScan sets
 * scanStopped and clears every pending callback. Scanner and tape events arrive as local
 * broadcasts in actionReceiver, and Bluetooth on/off arrives in bluetoothReceiver;
 * registerReceivers binds both and onDestroy unbinds them. Those callbacks share the connection
 * flags, which recycleStatus clears for teardown.
 */
package app.girth.placeholder

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.dravanex.qnble.scanner.ScanResult
import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.tape.model.TapeUser
import com.tormenix.app.R
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.girth.model.GirthDataModel
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.user.model.UserModel
import java.util.Date
import repository.GirthRepository
import girth.GirthMeasuredDataHelper
import girth.GirthRecord
import utils.LocaleUtils
import units.UnitConverter
import prefs.SpStore
import repository.UserRepository
import girthmapper.GirthMapper
import girthconst.GirthConst
import girth.CustomGirthTargetDialog
import permission.PermissionHelper
import chart.ChartConfig
import advert.AdRepository
import logging.AppLog
import location.LocationUtils
import logging.Logger
import session.UserSession
import settings.UnitSettings
import tape.TapeFacade
import ui.rating.dialog.RateDialog

class AlroRioPresenter(
    val mView: TapeMeasureView,
    private val mode: Int
) : BasePresenter<TapeMeasureView>(mView) {
    /**
     * Cleared only by recycleStatus and set again by startScan; decides whether a disconnect
     * broadcast schedules a new startScan.
     */
    private var autoReconnect = true
    /**
     * True from stopBleScan until the next startBleScan; scanAfterDelay and restartScanIfIdle
     * check it, so a stopped loop does not start another round.
     */
    private var scanStopped: Boolean = false
    /**
     * Time in ms of the last Bluetooth-disabled prompt, used to keep that prompt from repeating
     * within 500 ms.
     */
    private var lastRestartTime: Long = 0
    /**
     * Set by startScan and cleared by recycleStatus; device-appear broadcasts are dropped while it
     * is false.
     */
    private var startScanRequested: Boolean = false
    /**
     * Passed to the scanner on start and stop, and compared with the id carried by scanner
     * broadcasts; it must be set before scanning starts or any scanner broadcast arrives, because
     * reading it uninitialized throws.
     */
    lateinit var scanId: String
    /**
     * Length of one scan round, measured from startBleScan to the restartScan timeout.
     */
    private var scanTimeoutMs: Long = 10000L
    /**
     * Tape built from the matched scan result; null until a tape is matched, and reset to null by
     * startScan and recycleStatus.
     */
    private var connectedTapeUser: TapeUser? = null
    /**
     * Pause between stopping a timed-out scan and starting the next round.
     */
    private val restartDelayMs: Long = 1500
    /**
     * True once a tape result was taken, so later results are ignored until startScan or
     * recycleStatus clears it.
     */
    private var tapeDetected: Boolean = false
    /**
     * First cancels every pending scan start, timeout, restart and reconnect post, then tears down
     * the connection through recycleStatus, which needs scanId to be set, then unregisters both
     * receivers. unregisterReceiver throws if registerReceivers never ran, so the two calls must
     * be paired.
     */
    override fun onDestroy() {
        Logger.d("AlroRioPresenter", "onDestroy--unregisterReceiver")
        handler.removeCallbacksAndMessages(null)
        recycleStatus()
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(view.context).unregisterReceiver(actionReceiver)
        mView.context.unregisterReceiver(bluetoothReceiver)
    }
    /**
     * Handles system Bluetooth state changes. Every change re-runs ensureBlePermission, so turning
     * Bluetooth back on can restart scanning; turning it off also drops the tape connection and
     * shows the disabled prompt.
     */
    private val bluetoothReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                when (intent.action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        Logger.d(
                            "broadCaseReceiver",
                            "收到蓝牙状态变化的广播"
                        )
                        val preState: Int =
                            intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1)
                        val curState: Int = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                        // Only the OFF state gets extra handling; turning on and the intermediate
                        // states fall through to the permission check below.
                        if (curState == BluetoothAdapter.STATE_OFF) {
                            Logger.d(
                                "broadCaseReceiver",
                                "收到蓝牙状态变化的广播-----蓝牙关闭"
                            )
                            // connectedTapeUser is set only after a tape was matched in
                            // onScanResult, so otherwise there is no connection to drop.
                            if (connectedTapeUser != null) {
                                TapeFacade.disconnect(view.context)
                            }
                            val curTime = System.currentTimeMillis()
                            // A 500 ms debounce shared with registerReceivers, which stamps the
                            // same time when it shows this prompt. For example, a prompt at t=1000
                            // and an OFF broadcast at t=1300 differ by 300, which is not over 500,
                            // so the prompt is not shown twice.
                            if (curTime - lastRestartTime > 500) {
                                lastRestartTime = curTime
                                mView.showBluetoothDisabled()
                            }
                        }
                        // Runs on every state change. With permission held it goes on to
                        // resumeScan, which starts or stops the loop depending on
                        // hasBlePermission.
                        ensureBlePermission()
                    }
                }
            }
        }
    }
    /**
     * Created on first use with the looper of the calling thread, which must have a Looper or the
     * !! throws. Every scan start, timeout, restart and reconnect post goes through it, so
     * removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private val handler: Handler by lazy {
        Handler(Looper.myLooper()!!)
    }
    /**
     * Set by the first scan result named R-Y001 and cleared nowhere in this class, so that dialog
     * is shown at most once per presenter.
     */
    private var rateDialogShowing: Boolean = false
    /**
     * Follows the scanner's start and stop broadcasts for this scanId; device-appear broadcasts
     * are ignored while it is false.
     */
    private var scanActive: Boolean = false
    /**
     * Set when the connected state arrives and cleared by startScan and recycleStatus; while it is
     * true, any further scan result just stops the scan.
     */
    private var deviceConnected: Boolean = false
    private val userStore: UserRepository by lazy {
        UserRepository()
    }
    private val repository: AdRepository by lazy { AdRepository() }
    /**
     * Held as fields so startBleScan can remove exactly these runnables before posting them again,
     * which keeps at most one start and one timeout queued.
     */
    private val scanTimeoutTask = Runnable { restartScan() }
    private val scanStartTask = Runnable { scanAfterDelay() }
    /**
     * Handles the local broadcasts bound in registerReceivers: scanner start, stop and failure, a
     * device seen during a scan, connection state, connection timeout, and a finished tape
     * measurement.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "action_start_scan" -> {
                    Logger.d("AlroRioFragment", "3----------")
                    val extraScanId = intent.getStringExtra("extra_scan_id")
                    // A broadcast whose id differs from scanId leaves scanActive unchanged.
                    if (extraScanId == scanId) scanActive = true
                }
                "action_stop_scan" -> {
                    Logger.d("AlroRioFragment", "4----------")
                    val extraScanId = intent.getStringExtra("extra_scan_id")
                    if (extraScanId == scanId) scanActive = false
                }
                "action_scan_fail" -> {
                    Logger.d("AlroRioFragment", "1----------")
                    val code = intent.getIntExtra("extra_scan_fail_type", 0)
                    Logger.d(javaClass.simpleName, "code:$code")
                    // Only failure code 6 shows a prompt; every other code is only logged. When
                    // BLE permission is not required and location is off, the location explanation
                    // is shown. Otherwise, on Android 12 and later, the Bluetooth permission
                    // explanation is shown if the connect permission is missing.
                    if (code == 6) {
                        if (!LocationUtils.isBlePermissionRequired(view.context)
                            && !LocationUtils.isLocationEnabled(view.context)
                        ) {
                            mView.showLocationDesc(7)
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (!LocationUtils.hasBluetoothConnectPermission(view.context))
                                mView.showBluetoothPermissionDesc()
                        }
                    }
                }
                "action_device_appear" -> {
                    Logger.d("AlroRioFragment", "2----------")
                    Logger.d("AlroRioPresenter","扫描到设备--------${startScanRequested}")
                    // Both gates apply: startScanRequested holds from startScan until
                    // recycleStatus, and scanActive holds between this scanner's start and stop
                    // broadcasts. A missing result extra also ends handling.
                    if (!startScanRequested || !scanActive) return
                    val result =
                        intent.getParcelableExtra<ScanResult>("extra_device_appear") ?: return
                    onScanResult(result)
                }
                "com.dravanex.ble.BROADCAST_CONNECTION_STATE" -> {
                    Logger.d("AlroRioFragment", "5----------")
                    // A missing extra reads as -1 and matches no branch; state 2 is only logged.
                    when (intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -1)) {
                        2 -> AppLog.w(
                            "AlroRioPresenter",
                            "正在连接"
                        )

                        // After a connection the scan loop is no longer needed, so it is stopped,
                        // and the tape user built in onScanResult goes to the view.
                        1 -> {
                            AppLog.w("AlroRioPresenter", "已连接")
                            deviceConnected = true
                            stopBleScan()
                            connectedTapeUser?.let { view.showUser(it) }
                        }

                        // On disconnect the view returns to the measuring state. Unless
                        // recycleStatus cleared autoReconnect, a fresh startScan runs after 1000
                        // ms; stopBleScan cancels that post if it runs first, because it clears
                        // every handler callback.
                        0 -> {
                            AppLog.w(
                                "AlroRioPresenter",
                                "断开连接"
                            )
                            TapeFacade.disconnect(view.context)
                            view.showMeasuring()
                            if (autoReconnect) {
                                handler.postDelayed({ startScan() }, 1000)
                            }
                        }
                    }
                }

                "com.dravanex.ble.BROADCAST_CONNECT_OUTTIME" -> {
                    Logger.d("AlroRioFragment", "6----------")
                    AppLog.w(
                        "AlroRioPresenter",
                        "连接超时------" + intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS")
                    )
                    // A connection timeout starts over: startScan clears deviceConnected,
                    // tapeDetected and connectedTapeUser, so the next matching tape can be picked
                    // up.
                    startScan()
                }
                "com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA" -> {
                    Logger.d("AlroRioFragment", "7----------")
                    val tapeMeasureResult = intent.getParcelableExtra<TapeMeasureResult>(
                        "com.dravanex.tape.EXTRA_TAPE_MEASURE_DATA"
                    ) ?: return
                    Logger.d(
                        "AlroRioPresenter",
                        "收到围度测量数据------${tapeMeasureResult.value}----单位为----" +
                                "${if (tapeMeasureResult.unit == 0) "cm" else "inch"}"
                    )
                    // The result reaches the view unconverted, with its unit field alongside: 0
                    // for cm and any other value for inch, as the log shows.
                    view.showMeasureResult(tapeMeasureResult)
                }
            }
        }
    }

    /**
     * Starts one round of the loop. The scanner start is delayed 500 ms and the timeout is posted
     * at scanTimeoutMs (10000 ms), so a round scans for about 9.5 s before restartScan stops it.
     * Removing both runnables first keeps repeated calls from stacking extra starts or timeouts.
     */
    private fun startBleScan() {
        Logger.print("启动蓝牙扫描")
        Logger.d("AlroRioFragment", "doStartBleScan")
        // Cleared here so the pending scanAfterDelay, and any later restartScanIfIdle, go ahead.
        scanStopped = false
        handler.removeCallbacks(scanStartTask)
        handler.removeCallbacks(scanTimeoutTask)
        handler.postDelayed(scanStartTask, 500)
        handler.postDelayed(scanTimeoutTask, scanTimeoutMs)
    }

    /**
     * Starts the scanner only if no stopBleScan has run since the round was posted.
     */
    private fun scanAfterDelay() {
        if (!scanStopped) com.dravanex.qnble.scanner.ScanController.startScan(view.context, scanId, true)
    }

    /**
     * Ends the loop. Clearing every handler callback drops the pending start, the timeout, the
     * restart and any delayed reconnect startScan. scanStopped then keeps restartScanIfIdle and
     * scanAfterDelay idle until startBleScan clears it.
     */
    private fun stopBleScan() {
        Logger.print("停止蓝牙扫描")
        handler.removeCallbacksAndMessages(null)
        scanStopped = true
        com.dravanex.qnble.scanner.ScanController.stopScan(view.context, scanId)
    }

    /**
     * Normalizes to cm: unit 0 passes through, and any other unit is read as inches and converted.
     * For example, (0, 80f) stays 80f, while (1, 10f) becomes UnitConverter.inchToCm(10f).
     */
    private fun convertGirthValue(unitType: Int, value: Float): Float =
        if (unitType != 0) UnitConverter.inchToCm(value) else value

    /**
     * Chooses by name and state. The R-Y001 name opens the rating dialog once and stops scanning;
     * any result after a connection only stops scanning; otherwise the first result whose name is
     * in the tape list is connected to.
     */
    private fun onScanResult(scanResult: ScanResult) {
        Logger.d("AlroRioPresenter","扫描到结果为scanResult:-----$scanResult")
        if (scanResult.bluetoothName == "R-Y001") {
            if (rateDialogShowing) return
            rateDialogShowing = true
            // The dialog's callback calls startScan, which resets the connection flags and goes
            // through the permission gate again.
            RateDialog(mView.context,mode) { startScan() }.show()
            stopBleScan()
        } else if (deviceConnected) {
            stopBleScan()
        } else {
            if (tapeDetected) return
            // The accepted names are the two comma-separated entries of this literal, compared
            // exactly; any other name is skipped and scanning goes on.
            if (!"ES-Tape,GR-94103".split(",").contains(scanResult.bluetoothName)) return
            Logger.d("AlroRioPresenter", "扫描到围度尺-------------------------------")
            // Set before connecting, so later results are ignored until startScan clears it.
            tapeDetected = true
            // The tape user carries the current user's serverId as a string, or an empty id when
            // no user is signed in, and the device address in its phone field.
            connectedTapeUser = TapeUser().apply {
                setUserId(UserSession.currentUser?.serverId?.toString() ?: "")
                setPhone(scanResult.address)
                setAlias("0001")
                setName(scanResult.bluetoothName)
            }
            // Scanning stops right after the connect request. If the connection then times out,
            // the timeout broadcast runs startScan again.
            TapeFacade.connect(view.context, connectedTapeUser!!)
            stopBleScan()
        }
    }

    /**
     * Timeout step of the loop. It stops the scanner without setting scanStopped, then tries a new
     * round after restartDelayMs (1500 ms). One cycle is therefore 10 s from round start to
     * timeout, plus a 1.5 s pause.
     */
    private fun restartScan() {
        Logger.print("重启扫描")
        com.dravanex.qnble.scanner.ScanController.stopScan(view.context, scanId)
        handler.postDelayed({ restartScanIfIdle() }, restartDelayMs)
    }

    /**
     * Permission gate before scanning. If permission is already held, scanning resumes at once.
     * Otherwise a request is made only when a stored preference flag is true; which flag is read
     * depends on whether the device needs BLE permissions or location, and a false or absent flag
     * returns without asking.
     */
    private fun ensureBlePermission() {
        if (PermissionHelper.hasPermission(mView as Fragment)) {
            Logger.d("AlroRioPresenter", "resumeScan")
            resumeScan()
            return
        }
        val showLocation =
            if (LocationUtils.isBlePermissionRequired(view.context)) SpStore.instance.getBoolean(
                "key_is_bluetooth_permission",
                false
            ) else SpStore.instance.getBoolean("key_is_show_location", false)
        if (!showLocation) return
        PermissionHelper.requestPermission(mView as Fragment)
            .observe { isGranted ->
                if (isGranted) {
                    resumeScan()
                } else if (LocationUtils.isBlePermissionRequired(view.context)) {
                    view.showBluetoothPermissionDesc()
                } else {
                    view.showLocationDesc(5)
                }
            }
    }

    /**
     * Runs restartDelayMs after a timeout. If stopBleScan ran in between, scanStopped is true and
     * the loop ends here.
     */
    private fun restartScanIfIdle() {
        if (!scanStopped) {
            Logger.d("AlroRioFragment", "restartScanAction")
            startBleScan()
        }
    }

    /**
     * A second check after the fragment-level one: with BLE permission a round starts, and without
     * it any running loop is stopped.
     */
    private fun resumeScan() {
        if (PermissionHelper.hasBlePermission(view.context)) {
            Logger.d("AlroRioFragment", "resumeScan---1")
            startBleScan()
        } else {
            Logger.d("AlroRioFragment", "resumeScan---2")
            stopBleScan()
        }
    }

    /**
     * Fetches the buy link of type 1 and shows the returned string as a toast; errors are left to
     * the base observer.
     */
    fun loadCustomNames(){
        GirthRepository.getBuyLink(1)
            .subscribe(object : BaseObserver<String>(mView.context){
                override fun onError(e: Throwable?) {
                    super.onError(e)
                }
                override fun onNext(result: String?) {
                    super.onNext(result)
                    view.showToast(result)
                }
            })
    }

    /**
     * Fetches banner 2 and shows it only when the response has a banner object that contains
     * picture. Each missing level is logged and nothing is shown. A missing jump_link is passed on
     * as null.
     */
    fun loadBanner() {
        repository.getBanner(2)
            .subscribe(object : BaseSubscriber<JsonObject?>() {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    AppLog.w("fetchAdvInfo", "围度尺首页广告获取失败：$e")
                }

                override fun onNext(advResult: JsonObject?) {
                    if (advResult != null) {
                        if (advResult.has("banner")) {
                            val alarmResources = advResult.getAsJsonObject("banner")
                            val picture: String?
                            if (alarmResources.has("picture")) {
                                picture = alarmResources["picture"]?.asString
                                val jumpLink: String? = alarmResources["jump_link"]?.asString
                                view.showAdvertisement(picture, jumpLink)
                            } else {
                                AppLog.w("fetchAdvInfo", "围度尺首页广告没有对应的picture")
                            }
                        } else {
                            AppLog.w("fetchAdvInfo", "围度尺首页广告没有对应的banner")
                        }
                    } else {
                        AppLog.w("fetchAdvInfo", "围度尺首页广告获取信息为空")
                    }
                }
            })
    }

    /**
     * Returns the per-field summary of the current user's records in the display unit, paired with
     * whether any record exists; with no signed-in user it returns (null, false). Any length unit
     * other than cm counts as unit type 1, which is also the unit given to fields that have no
     * value.
     */
    fun loadLatestGirth(): Pair<OnGirthModel?, Boolean> {
        val user = UserSession.currentUser ?: return Pair(null, false)
        val girthList = GirthRepository.getGirths(user.serverId)
        val hasData = girthList.isNotEmpty()
        val unitType = if (UnitSettings.lengthUnit() != "cm") 1 else 0
        val data = girthList.buildGirthSummary(unitType, user)
        return Pair(GirthMapper.convertGirthModelUnits(data, unitType), hasData)
    }

    /**
     * Uploads the current user's custom girth data; does nothing when no user is signed in.
     */
    fun syncGirthData() {
        val user = UserSession.currentUser ?: return
        GirthMeasuredDataHelper.uploadCustomGirth(user.serverId)
    }

    /**
     * Binds the system Bluetooth receiver and the local receiver. onDestroy unbinds both, so this
     * must run once before onDestroy. On Android 13 and later, registration uses RECEIVER_EXPORTED
     * so the system state broadcast still arrives.
     */
    fun registerReceivers() {
        val bluetoothFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mView.context.registerReceiver(
                bluetoothReceiver,
                bluetoothFilter,
                Context.RECEIVER_EXPORTED
            )
        } else {
            mView.context.registerReceiver(bluetoothReceiver, bluetoothFilter)
        }
        val scanFilter = IntentFilter().apply {
            addAction("action_device_appear")
            addAction("action_scan_fail")
            addAction("action_stop_scan")
            addAction("action_start_scan")
            addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE")
            addAction("com.dravanex.ble.BROADCAST_CONNECT_OUTTIME")
            addAction("com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA")
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(view.context)
            .registerReceiver(actionReceiver, scanFilter)
        Logger.d(
            "AlroRioPresenter",
            "initData--registerReceiver"
        )
        // Without BLE permission at setup, the disabled prompt is shown at once, and the time is
        // stamped so an OFF broadcast within 500 ms does not repeat it.
        val hasBlePermission: Boolean = PermissionHelper.hasBlePermission(view.context)
        if (!hasBlePermission) {
            lastRestartTime = System.currentTimeMillis()
            mView.showBluetoothDisabled()
        }
    }

    /**
     * Builds the waist-hip-ratio chart: three levels with matching colors, and a two-value band
     * chosen by the user's sex. Value and level come from the latest record that has a ratio; with
     * no such record, or no user, they are 0 and -1.
     */
    fun buildChartConfig(): ChartConfig {
        val user = UserSession.currentUser
        val latest: OnGirthModel? = user?.let { GirthRepository.getLatestWhrGirth(it.serverId) }
        val config = ChartConfig()
        config.type = 14
        config.levelNames = arrayOf(
            mView.context.resources.getString(R.string.scale_target_low),
            mView.context.resources.getString(R.string.scale_target_qualified),
            mView.context.resources.getString(R.string.scale_target_hight)
        )
        config.name = mView.context.resources.getString(R.string.waist_hip_ratio)
        config.logoResId = R.drawable.waist_to_hip_icon
        config.textInfo = mView.context.resources.getString(R.string.waist_hip_descript)
        // The female band is 0.81 to 0.85; male users and the no-user case both use 0.96 to 1.0.
        if(user!=null&&!user.isMale) config.standardValues = floatArrayOf(
            0.81f,
            0.85f
        ) else config.standardValues = floatArrayOf(
            0.96f,
            1.0f
        )

        config.colors = intArrayOf(
            Color.parseColor("#39BEE7"),
            Color.parseColor("#AACC1D"),
            Color.parseColor("#F1C40F")
        )
        if (latest != null) {
            config.value = latest.whrValue
            // latest can only be non-null when user is non-null, so user is non-null here. Both ends
            // of the band count as level 1. For example, a female ratio of 0.85 is level 1 and
            // 0.80 is level 0; a male ratio of 1.01 is level 2.
            if(user.isMale)
            config.level = when {
                latest.whrValue < 0.96f -> 0
                latest.whrValue > 1.0f -> 2
                else -> 1
            }
            else config.level = when {
                latest.whrValue < 0.81f -> 0
                latest.whrValue > 0.85f -> 2
                else -> 1
            }

        } else {
            // Level -1 marks that there is no data; the band is set either way.
            config.value = 0f
            config.level = -1
        }
        return config
    }

    /**
     * Teardown of scan and connection: stops the loop, clears every connection flag and
     * disconnects the tape. autoReconnect is cleared before the disconnect, so a disconnect
     * broadcast handled afterwards does not schedule a rescan; startScan sets it again.
     */
    fun recycleStatus() {
        Logger.d("AlroRioFragment", "recycleStatus")
        stopBleScan()
        autoReconnect = false
        deviceConnected = false
        tapeDetected = false
        connectedTapeUser = null
        startScanRequested = false
        TapeFacade.disconnect(view.context)
    }

    /**
     * Splits one session into records by time. Each girth type becomes a model with its unit (0 if
     * none is given) and its time, or one shared current date when the time is missing. Models are
     * sorted by time and grouped by equal Date, and each group is saved as one record. For
     * example, waist and hip with no time plus chest at an earlier time give two records, and the
     * chest record is saved first.
     */
    fun saveGirthValues(
        girthValues: HashMap<Int, Float>,
        girthUnits: HashMap<Int,Int>,
        time: HashMap<Int, Date?>,
        device: TapeUser,
        curUser: UserModel
    ) {
        val list: MutableList<GirthDataModel> = mutableListOf()
        // One Date instance serves every missing time, so those entries compare equal and fall
        // into one group.
        val defaultDate: Date = Date()
        for (entry in girthValues) {
            val model: GirthDataModel = GirthDataModel()
            model.type = entry.key
            model.value = entry.value
            model.unit = girthUnits[entry.key] ?: 0
            if (time[entry.key] == null) {
                model.date = defaultDate
            } else {
                model.date = time[entry.key]!!
            }
            list.add(model)
        }

        if (list.size > 1) {
            list.sortWith(
                Comparator<GirthDataModel> { a, b ->
                    compareValues(
                        a.date.time, b.date.time
                    )
                })
        }
        // mutableMapOf keeps insertion order, so the groups, and the saved records, follow the
        // sorted time order; Date keys group by exact millisecond.
        val grouped: MutableMap<Date, MutableList<GirthDataModel>> = mutableMapOf()
        for (model in list) {
            val key: Date = model.date
            val bucket = grouped[key] ?: mutableListOf<GirthDataModel>().also { grouped[key] = it }
            bucket.add(model)
        }
        for (grouped in grouped.entries) {
            val map: HashMap<Int, Float> = HashMap()
            for (model in grouped.value) {
                map[model.type] = model.value
            }
            // The whole girthUnits map is passed, not only the units of this group's types.
            val record: GirthRecord = GirthMapper.createGirthRecord(
                map,
                girthUnits,
                device,
                grouped.key,
                curUser
            )
            GirthRepository.saveGirth(record)
        }
        // After every record is saved, the user's records are synced, local listeners are told the
        // girth data changed, and the view gets the device user's latest record. device.userId
        // must be a numeric string, because toLong throws otherwise.
        GirthMeasuredDataHelper.syncGirthRecords(curUser.serverId, view.context)
        broadcast.LocalBroadcaster.getInstance(view.context)
            .sendBroadcast(Intent("broadcast_girth_data_update"))
        GirthRepository.getLatestGirth(device.userId.toLong())?.let {
            view.onGirthDataAdded(it)
        }
    }

    /**
     * Entry point for a new scan. It clears any earlier connection state, turns auto reconnect
     * back on and marks the scan as requested so device broadcasts are accepted. It then runs the
     * permission gate, which starts the loop only if permission is held or granted.
     */
    fun startScan() {
        Logger.d("AlroRioFragment", "startScan")
        startScanRequested = true
        autoReconnect = true
        deviceConnected = false
        tapeDetected = false
        connectedTapeUser = null
        Logger.d("AlroRioPresenter","可见--------$startScanRequested")
        ensureBlePermission()
    }

    /** Stops scanning for the tape (the screen is left or a dialog takes over). */
    fun stopScan() = stopBleScan()

    /** The screen's names: girth data is first synced, then the Bluetooth/tape receivers are bound. */
    fun initGirth() = syncGirthData()

    /**
     * Same as registerReceivers; call it once per presenter, paired with onDestroy.
     */
    fun bindBleHelper() = registerReceivers()

    /** The waist-hip-ratio item's data (its chart config). */
    fun unitMap(): ChartConfig = buildChartConfig()

    /** The "no device" banner was tapped: opens the tape's buy link (buy_type 1). */
    fun onNoDevice() {
        // Opens the returned buy link with a view intent; a null or empty result does nothing.
        GirthRepository.getBuyLink(1)
            .subscribe(object : BaseObserver<String>(mView.context) {
                override fun onNext(result: String?) {
                    super.onNext(result)
                    if (!result.isNullOrEmpty()) {
                        mView.context.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(result)))
                    }
                }
            })
    }

    /**
     * Walks the goal types from index up to 11 by recursion. A stored goal that is not finished
     * (finishGoalAt at most 0) is compared in cm. A goal below its initial value is reached at or
     * below the goal; a goal above it is reached at or above. The first reached goal is recorded
     * and saved, and a dialog opens whose button continues with the next index, so only one dialog
     * is open at a time. After index 11 the goals are uploaded.
     */
    fun checkGirthGoal(data: OnGirthModel,index: Int){
        // Goals are checked one index at a time, starting at 0. Passing index 12 finishes the
        // girth sync.
        if (index > 11) {
            GirthMeasuredDataHelper.uploadGirthGoals()
            return
        }
        // GirthConst.typeStrValues must have at least 12 entries, one for each index checked here.
        val girthGoal = GirthRepository.getGirthGoal(
            data.userId,
            GirthConst.typeStrValues[index]
        )
        if (girthGoal != null && girthGoal.finishGoalAt.toLong() <= 0L) {
            val initialValue = convertGirthValue(
                girthGoal.initialUnit.toInt(),
                girthGoal.initialValue.toFloat()
            )
            val goalValue = convertGirthValue(
                girthGoal.goalUnit.toInt(),
                girthGoal.goalValue.toFloat()
            )
            // Index 4 has no branch and gets 0, so a goal at that index is never marked reached
            // here.
            val (currentValue, currentUnit) = when (index) {
                0 -> Pair(data.neckValue, data.neckUnit)
                1 -> Pair(data.shoulderValue, data.shoulderUnit)
                2 -> Pair(data.chestValue, data.chestUnit)
                3 -> Pair(data.waistValue, data.waistUnit)
                5 -> Pair(data.hipValue, data.hipUnit)
                6 -> Pair(data.leftArmValue, data.leftArmUnit)
                7 -> Pair(data.rightArmValue, data.rightArmUnit)
                8 -> Pair(data.leftThighValue, data.leftThighUnit)
                9 -> Pair(data.rightThighValue, data.rightThighUnit)
                10 -> Pair(data.leftCalfValue, data.leftCalfUnit)
                11 -> Pair(data.rightCalfValue, data.rightCalfUnit)
                else -> Pair(0f, 0)
            }
            val currentValueF = convertGirthValue(currentUnit, currentValue)
            // For example, with initial 90 cm, goal 80 cm and current 79.5 cm, 90 > 80 and 79.5 <=
            // 80, so the goal is reached. When initial equals goal, neither side holds. A current
            // value of 0 never counts as a finish.
            if (currentValueF > 0 &&
                ((initialValue > goalValue && currentValueF <= goalValue) ||
                        (initialValue < goalValue && currentValueF >= goalValue))
            ) {
                // 达成目标
                girthGoal.finishGoalAt = LocaleUtils.toTimestamp(Date())
                // The finish keeps the measurement in its own unit, not the cm value used for the
                // comparison.
                girthGoal.finishValue = currentValue
                girthGoal.finishUnit = currentUnit
                girthGoal.status = 0
                GirthRepository.saveGirthGoal(girthGoal)
                CustomGirthTargetDialog.Builder()
                    .setGoalValue(mode)
                    .setGoalType(index)
                    .cancelOnTouchOutside(false)
                    .context(mView.context)
                    .buttonTexts(mView.context.resources.getString(R.string.sure))
                    .listener { checkGirthGoal(data, index + 1) }
                    .build()
                    .show()
                // The walk continues only from the dialog listener.
                return
            }
        }
        // No goal, a finished goal, or a goal not yet reached moves straight on to the next index.
        checkGirthGoal(data,index + 1)
    }

    /**
     * Sets one custom girth name and stores it in every place it is kept. An index of 0 to 5
     * overwrites that slot, and an index above 5 does nothing. The default -1 takes the first slot
     * that holds an empty name, and does nothing when no slot is free. For example, with only slot
     * 0 named, index -1 writes slot 1.
     */
    @JvmOverloads
    fun saveCustomName(customName:String,index: Int = -1){
        val curUser = UserSession.currentUser ?: return
        val user = userStore.findUserByKey(curUser.serverId) ?: return
        val curNames = curUser.customGirthNames
        var customIndex = index
        if (customIndex >= 0) {
            if (customIndex > 5) return
            curNames[customIndex] = customName
        } else {
            customIndex = curNames.indexOf("")
            if (customIndex == -1) return
            curNames[customIndex] = customName
        }
        // The names are stored as one semicolon-joined string, both on the user record and in
        // preferences.
        val joinToString = curNames.joinToString(";") { it }
        user.custom = joinToString
        userStore.updateUser(user)
        UserSession.refreshUser(curUser.serverId)
        // Listeners receive the index of the changed slot. The preference flag marks the names as
        // not yet uploaded and keeps a copy keyed by serverId, and then the upload runs.
        val intent = Intent("broadcast_custom_girth_data_update")
        intent.putExtra("extra_update_custom_girth_index", customIndex)
        broadcast.LocalBroadcaster.getInstance(view.context).sendBroadcast(intent)
        val editor = SpStore.instance.edit()
        editor.putBoolean("sp_custom_girth_has_upload${curUser.serverId}", false)
        editor.putString("sp_custom_girth_name${curUser.serverId}", joinToString)
        editor.commit()
        GirthMeasuredDataHelper.uploadCustomGirth(curUser.serverId)
    }

    /**
     * Exact, case-sensitive match against the current user's custom names; false when no user is
     * signed in.
     */
    fun containsCustomGirthName(text: String): Boolean {
        val currentUser = UserSession.currentUser ?: return false
        return currentUser.customGirthNames.contains(text)
    }

    /**
     * Collapses the records into one model. For each girth field, the first record in list order
     * with a value above 0 supplies the value and unit; otherwise the field is 0 with unitType.
     * For example, records with waist 0, 80 cm and 82 cm give waist 80 cm. Identity fields are
     * blanked, and girthId and timeStamp are set to 0.
     */
    private fun List<OnGirthModel>.buildGirthSummary(unitType: Int, user: UserModel): OnGirthModel {
        val data = OnGirthModel()
        data.girthId = 0
        data.userId = user.serverId
        data.scaleName = ""
        data.internalModel = ""
        data.mac = ""
        data.timeStamp = 0
        data.timeZone = ""

        // 逐项取不为0的第一条
        filter { it.neckValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.neckValue = it.neckValue; data.neckUnit = it.neckUnit }
            ?: run { data.neckValue = 0f; data.neckUnit = unitType }

        filter { it.shoulderValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.shoulderValue = it.shoulderValue; data.shoulderUnit = it.shoulderUnit }
            ?: run { data.shoulderValue = 0f; data.shoulderUnit = unitType }

        filter { it.chestValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.chestValue = it.chestValue; data.chestUnit = it.chestUnit }
            ?: run { data.chestValue = 0f; data.chestUnit = unitType }

        filter { it.abdomenValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.abdomenValue = it.abdomenValue; data.abdomenUnit = it.abdomenUnit }
            ?: run { data.abdomenValue = 0f; data.abdomenUnit = unitType }

        filter { it.leftArmValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.leftArmValue = it.leftArmValue; data.leftArmUnit = it.leftArmUnit }
            ?: run { data.leftArmValue = 0f; data.leftArmUnit = unitType }

        filter { it.rightArmValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.rightArmValue = it.rightArmValue; data.rightArmUnit = it.rightArmUnit }
            ?: run { data.rightArmValue = 0f; data.rightArmUnit = unitType }

        filter { it.waistValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.waistValue = it.waistValue; data.waistUnit = it.waistUnit }
            ?: run { data.waistValue = 0f; data.waistUnit = unitType }

        filter { it.hipValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.hipValue = it.hipValue; data.hipUnit = it.hipUnit }
            ?: run { data.hipValue = 0f; data.hipUnit = unitType }

        filter { it.leftThighValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.leftThighValue = it.leftThighValue; data.leftThighUnit = it.leftThighUnit }
            ?: run { data.leftThighValue = 0f; data.leftThighUnit = unitType }

        filter { it.rightThighValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let {
                data.rightThighValue = it.rightThighValue
                data.rightThighUnit = it.rightThighUnit
            }
            ?: run { data.rightThighValue = 0f; data.rightThighUnit = unitType }

        filter { it.leftCalfValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.leftCalfValue = it.leftCalfValue; data.leftCalfUnit = it.leftCalfUnit }
            ?: run { data.leftCalfValue = 0f; data.leftCalfUnit = unitType }

        filter { it.rightCalfValue > 0 }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.rightCalfValue = it.rightCalfValue; data.rightCalfUnit = it.rightCalfUnit }
            ?: run { data.rightCalfValue = 0f; data.rightCalfUnit = unitType }

        // 腰臀比：取不为0的第一条
        filter { it.whrValue > 0f }
            .takeIf { it.isNotEmpty() }
            ?.first()
            ?.let { data.whrValue = it.whrValue }
            ?: run { data.whrValue = 0f }

        // 自定义围度逐项取不为0的第一条
        val sortedNames = user.customGirthNames
        (0..5).forEach { i ->
            when (i) {
                // Custom slots are matched by name: slot i takes the first record whose i-th
                // custom name equals the user's i-th name and whose value is above 0. The user's
                // name is kept even when no value is found. customGirthNames must have at least
                // six entries.
                0 -> {
                    filter {
                        it.custom == sortedNames[i] && it.customValue > 0
                    }.takeIf { it.isNotEmpty() }?.first()?.let {
                        data.custom = sortedNames[i]
                        data.customValue = it.customValue
                        data.customUnit = it.customUnit
                    } ?: run {
                        data.custom = sortedNames[i]
                        data.customValue = 0f
                        data.customUnit = unitType
                    }
                }

                1 -> {
                    filter {
                        it.custom1 == sortedNames[i] && it.customValue1 > 0
                    }.takeIf { it.isNotEmpty() }?.first()?.let {
                        data.custom1 = sortedNames[i]
                        data.customValue1 = it.customValue1
                        data.customUnit1 = it.customUnit1
                    } ?: run {
                        data.custom1 = sortedNames[i]
                        data.customValue1 = 0f
                        data.customUnit1 = unitType
                    }
                }

                2 -> {
                    filter {
                        it.custom2 == sortedNames[i] && it.customValue2 > 0
                    }.takeIf { it.isNotEmpty() }?.first()?.let {
                        data.custom2 = sortedNames[i]
                        data.customValue2 = it.customValue2
                        data.customUnit2 = it.customUnit2
                    } ?: run {
                        data.custom2 = sortedNames[i]
                        data.customValue2 = 0f
                        data.customUnit2 = unitType
                    }
                }

                3 -> {
                    filter {
                        it.custom3 == sortedNames[i] && it.customValue3 > 0
                    }.takeIf { it.isNotEmpty() }?.first()?.let {
                        data.custom3 = sortedNames[i]
                        data.customValue3 = it.customValue3
                        data.customUnit3 = it.customUnit3
                    } ?: run {
                        data.custom3 = sortedNames[i]
                        data.customValue3 = 0f
                        data.customUnit3 = unitType
                    }
                }

                4 -> {
                    filter {
                        it.custom4 == sortedNames[i] && it.customValue4 > 0
                    }.takeIf { it.isNotEmpty() }?.first()?.let {
                        data.custom4 = sortedNames[i]
                        data.customValue4 = it.customValue4
                        data.customUnit4 = it.customUnit4
                    } ?: run {
                        data.custom4 = sortedNames[i]
                        data.customValue4 = 0f
                        data.customUnit4 = unitType
                    }
                }

                5 -> {
                    filter {
                        it.custom5 == sortedNames[i] && it.customValue5 > 0
                    }.takeIf { it.isNotEmpty() }?.first()?.let {
                        data.custom5 = sortedNames[i]
                        data.customValue5 = it.customValue5
                        data.customUnit5 = it.customUnit5
                    } ?: run {
                        data.custom5 = sortedNames[i]
                        data.customValue5 = 0f
                        data.customUnit5 = unitType
                    }
                }

            }
        }

        // Values are still in each record's own unit; loadLatestGirth converts them for display.
        return data
    }

}
