/*
 * Runs the final Wi‑Fi pairing step for a scale and shows its progress as a wheel and a
 * percentage. initData reads the Wi‑Fi name, password and device model from the launch bundle.
 * After two seconds it sends the Wi‑Fi details through one of two decoder adapters, chosen by the
 * model's isWSPScale flag. If the send succeeds, showPairSuccess starts a 40‑second timeout whose
 * ticks move the wheel toward 90%. Connection‑state broadcasts then end the run: success codes
 * fill the wheel to 100% and upload a Wi‑Fi record, while failure codes or the timeout show the
 * failure layout. The canExit flag is shared by these paths and decides whether Back leaves the
 * screen or asks for confirmation.
 */
package com.tormenix.app.measure.view.activity

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravanex.scale.model.WSPWiFIInfo
import com.tormenix.app.R
import com.tormenix.app.main.view.activity.MainActivity
import com.tormenix.app.measure.model.TorraVelDeviceModel
import com.tormenix.app.measure.view.view.PairExceptionActivity
import com.tormenix.app.user.view.activity.PrivacyPolicyActivity
import com.tormenix.app.wifidevice.wifiview.widget.ProgressWheel
import base.BaseMvpActivity
import broadcast.LocalBroadcaster
import contract.PairNetView
import decoder.DecoderFactory
import decoder.DoubleDecoderAdapter
import decoder.WspAdapter
import dialog.BaseDialog
import com.tormenix.app.other.widget.dialog.ConfirmDialog
import logging.Logger
import network.NetworkUtils
import presenter.PairNetPresenter
import repository.ScaleSecretInfoRepository
import com.dravanex.qnble.scanner.ScanController
import prefs.SpStore
import style.TextStyler
import upload.DeviceWifiUploader
import app.account.UserManager
import wifi.DeviceWifiRecord
import viewutil.ViewUtils
import java.util.Random

class PairNetScaleActivity : BaseMvpActivity<PairNetPresenter, PairNetView>(), PairNetView {

    /**
     * Views bound in initView; every later UI method expects initView to have run first.
     */
    private lateinit var wifiStatusTv: TextView
    private lateinit var curWifiName: TextView
    private lateinit var progressWheel: ProgressWheel
    private lateinit var progressText: TextView
    private lateinit var wifiPairFailIcon: ImageView
    private lateinit var resetConnectLayout: LinearLayout
    private lateinit var pairNetFailedHintLayout: LinearLayout
    private lateinit var pairNetAgainButton: Button
    private lateinit var checkNowTv: TextView

    /**
     * Assigned in initData from the launch bundle, and read there through isWSPScale before any
     * send.
     */
    private lateinit var deviceModel: TorraVelDeviceModel
    /**
     * Both values come from the bundle; a missing key becomes the text "null" through toString().
     */
    private var wifiName: String = ""
    private var wifiPassword: String = ""
    private val random: Random by lazy { Random() }
    /**
     * Wheel position on a 0..360 scale, so 324 is 90% and 360 is 100%.
     */
    private var progress: Int = 0
    /**
     * 20F * 2000 gives 40000 ms, so with 500 ms ticks the timeout ticks about 80 times.
     */
    private val timeoutMillis = (20F * 2000).toLong()
    /**
     * True while pairing can still fail or be left; false after a success code or onDestroy, which
     * stops late failure codes and the timeout from showing the failure layout.
     */
    private var canExit: Boolean = true
    private val storage: SpStore by lazy { SpStore.get() }

    /**
     * Both timers post here, and handleMessage returns false, so the Handler's own default
     * handling also runs.
     */
    private val handler: Handler = Handler { msg -> handleMessage(msg) }

    /**
     * Registered on the local broadcaster in initData; reacts to the connection‑state codes sent
     * after the Wi‑Fi details.
     */
    private val connectionStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action: String? = intent?.action
            if (action == "com.dravanex.ble.BROADCAST_CONNECTION_STATE") {
                val state: Int = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0)
                when (state) {
                    32 -> {
                        // State 32 stores the saved secret key for the current user and device
                        // MAC, and exits early if the key is empty.
                        val sk: String = storage.getString("secret_key", "")
                        if (TextUtils.isEmpty(sk)) {
                            Logger.w("PairNetScaleActivity", "配网秘钥写进数据库时对应信息为空：secretKey:$sk")
                            return
                        }

                        // Needs a signed‑in user, because the !! throws when getCurrentUser
                        // returns null.
                        val userId: Long = UserManager.getCurrentUser()!!.serverId

                        ScaleSecretInfoRepository.write(userId.toString(), sk, deviceModel.mac)
                    }
                    // On a success code, canExit is cleared so the timeout and any later failure
                    // code are ignored, and the wheel jumps to 324 (90%) before successTimer fills
                    // it.
                    22, 34 -> {
                        Logger.i("PairNetScaleActivity", "配网成功")
                        canExit = false
                        timeoutTimer.cancel()
                        progress = 324
                        successTimer.start()

                        val userId: Long = UserManager.getCurrentUser()!!.serverId
                        val mac: String = deviceModel.mac

                        // Builds a record of type 0 for this MAC with the joined Wi‑Fi name and
                        // uploads it under the user's server id.
                        val uploader = DeviceWifiUploader()
                        val record: DeviceWifiRecord = uploader.createRecord(mac)
                        record.setWifiName(wifiName)
                        record.setType(0)
                        uploader.upload(record, userId)
                    }
                    -1, 0, 3, 21, 25, 26, 28, 29, 31, 35, 201, 202 -> {
                        // Failure codes show the failure layout only while canExit is true, so
                        // they are ignored after a success code.
                        Logger.i("PairNetScaleActivity", "配网失败：$state")
                        if (canExit) {
                            showPairFail()
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered with the system in initData; when Bluetooth turns off it opens
     * PairExceptionActivity and keeps this screen on the back stack.
     */
    private val bluetoothStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action: String? = intent?.action
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val newState: Int = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                if (newState == BluetoothAdapter.STATE_OFF) {
                    startActivity(PairExceptionActivity.createIntent(this@PairNetScaleActivity))
                    overridePendingTransition(R.anim.alpha_in, R.anim.anim_default_none)
                }
            }
        }
    }

    /**
     * Started by showPairSuccess; each 500 ms tick advances the wheel through message 11, and
     * running out while canExit is true shows the failure layout.
     */
    private val timeoutTimer: CountDownTimer = object : CountDownTimer(timeoutMillis, 500) {
        override fun onFinish() {
            if (canExit) {
                showPairFail()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            handler.sendEmptyMessage(11)
        }
    }

    /**
     * Built on first use; confirming leaves for MainActivity, and dismissing keeps the pairing
     * screen open.
     */
    private val dialog: ConfirmDialog by lazy {
        ConfirmDialog.Builder()
            .setMessage(getString(R.string.wifi_connect_network_back_info))
            .setContext(this)
            .setListener(object : ConfirmDialog.Listener() {
                override fun onConfirm() {
                    launchMain()
                }
            })
            .build()
    }

    /**
     * Before a success code, Back sends "broadcast_tip_finish" and closes the screen; after one,
     * it toggles the confirm dialog.
     */
    override fun onBackPressed() {
        if (canExit) {
            LocalBroadcaster.getInstance(this).send(Intent("broadcast_tip_finish"))
            finish()
        } else {
            toggleDialog()
        }
    }

    /**
     * Unregisters both receivers and releases the scan, then clears canExit and every timer and
     * handler message, so nothing queued touches the views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcaster.getInstance(this).unregister(connectionStateReceiver)
        unregisterReceiver(bluetoothStateReceiver)
        ScanController.releaseScan(this)

        canExit = false
        timeoutTimer.cancel()
        successTimer.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStop() {
        Logger.i("pairNetScale", "$wifiName----***")
        super.onStop()
    }

    /**
     * Message 11 is the slow phase driven by timeoutTimer, and message 12 is the fill phase driven
     * by successTimer.
     */
    private fun handleMessage(msg: Message): Boolean {
        if (msg.what == 11) {
            // The value is clamped before it is shown, so the display stops at 324 (90%) even
            // though the stored value can briefly pass it.
            if (progress >= 324) {
                progress = 324
            }
            progressWheel.setProgress(progress)
            updateProgressText(progress)
            // Adds 0..15 per tick, so the wheel moves unevenly toward 90%.
            progress += random.nextInt(16)
        }
        if (msg.what == 12) {
            if (progress >= 360) {
                progress = 360
            }
            progressWheel.setProgress(progress)
            updateProgressText(progress)
            // Adds 36 (10% of 360) per tick, so from 324 a single tick reaches 360, and later
            // ticks clamp at 360.
            progress += (0.1 * 360).toInt()
        }
        return false
    }

    /**
     * Converts the 0..360 value to a rounded percent, drawing the digits at 36 dp and the "%" at
     * 18 dp.
     */
    private fun updateProgressText(progress: Int) {
        // For example, 324 / 360 * 100 = 90, which gives "90%"; the digits span indexes 0..1 and
        // the "%" spans index 2.
        val percent: Int = Math.round(progress.toFloat() / 360 * 100)
        val percentStr = "$percent%"
        val spannableString = SpannableStringBuilder(percentStr)
        val largeSizeSpan = AbsoluteSizeSpan(2 * 18, true)
        spannableString.setSpan(largeSizeSpan, 0, percentStr.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val smallSizeSpan = AbsoluteSizeSpan(18, true)
        spannableString.setSpan(smallSizeSpan, percentStr.length - 1, percentStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        progressText.text = spannableString
    }

    /**
     * Started on a success code; its ticks send message 12 to fill the wheel, and when it finishes
     * it switches to the success layout.
     */
    private val successTimer: CountDownTimer = object : CountDownTimer(2000, 500) {
        override fun onFinish() {
            wifiPairFailIcon.visibility = View.VISIBLE
            wifiPairFailIcon.setBackgroundResource(R.drawable.pair_ok)
            progressText.visibility = View.GONE
            progressWheel.setProgress(0)
            curWifiName.visibility = View.GONE
            resetConnectLayout.visibility = View.GONE
            wifiStatusTv.text = getString(R.string.connection_successful)
            pairNetAgainButton.visibility = View.VISIBLE
            pairNetAgainButton.text = getString(R.string.ok)
            // Rebinds the button so that, after success, it opens MainActivity instead of
            // finishing with the tip broadcast.
            pairNetAgainButton.setOnClickListener { launchMain() }
        }

        override fun onTick(millisUntilFinished: Long) {
            handler.sendEmptyMessage(12)
        }
    }

    /**
     * Sets canExit back to true so Back and the button can leave, stops the timeout, and resets
     * the wheel to 0.
     */
    private fun showPairFail() {
        canExit = true
        timeoutTimer.cancel()
        wifiStatusTv.text = getString(R.string.wifi_device_pair_fail)
        progressWheel.setProgress(0)
        progress = 0
        wifiPairFailIcon.visibility = View.VISIBLE
        pairNetFailedHintLayout.visibility = View.VISIBLE
        pairNetAgainButton.visibility = View.VISIBLE
        progressText.visibility = View.GONE
        resetConnectLayout.visibility = View.GONE
    }

    /**
     * Despite its name, it runs when the Wi‑Fi details were sent, not when pairing is confirmed;
     * it shows the in‑progress layout, draws 0% at once and starts the 40‑second timeout.
     */
    private fun showPairSuccess() {
        wifiStatusTv.text = getString(R.string.wifi_access_net)
        progressWheel.setProgress(0)
        wifiPairFailIcon.visibility = View.GONE
        pairNetFailedHintLayout.visibility = View.GONE
        pairNetAgainButton.visibility = View.GONE
        progressText.visibility = View.VISIBLE
        resetConnectLayout.visibility = View.VISIBLE
        progress = 0
        updateProgressText(progress)
        handler.sendEmptyMessage(11)
        timeoutTimer.start()
    }

    /**
     * Shows the confirm dialog if it is hidden, and hides it if it is showing.
     */
    private fun toggleDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss()
        } else {
            dialog.show()
        }
    }

    override fun createPresenter(): PairNetPresenter {
        return PairNetPresenter(this)
    }

    /**
     * Binds the views and themes the wheel, the text and the button.
     */
    override fun initView() {
        setContentView(R.layout.activity_pair_net_scale)
        titleBar = findViewById(R.id.titleBar)
        titleBar?.apply {
            setTitle(getString(R.string.connect))
            ViewUtils.tintText(titleTv, Color.BLACK)
            bottomLineView.visibility = View.VISIBLE
            ViewUtils.setImageRes(backBtn, R.mipmap.title_bar_logo_back_gray)
            setRightClick {
                // The icon is hidden while pairing and is shown on both failure and success, so
                // the title‑bar action asks for confirmation only during pairing.
                if (wifiPairFailIcon.visibility != View.VISIBLE) {
                    toggleDialog()
                } else {
                    finish()
                }
            }
        }

        wifiStatusTv = findViewById(R.id.wifiStatusTv)
        curWifiName = findViewById(R.id.curwifiName)
        progressWheel = findViewById(R.id.progressBarThree)
        progressText = findViewById(R.id.progress_text)
        wifiPairFailIcon = findViewById(R.id.wifi_pair_fail_iv)
        resetConnectLayout = findViewById(R.id.resetConnectLy)
        pairNetFailedHintLayout = findViewById(R.id.pair_net_failed_hint)
        pairNetAgainButton = findViewById(R.id.pair_net_again)
        checkNowTv = findViewById(R.id.check_now)

        progressWheel.setBarColor(themeColor())
        ViewUtils.tintText(progressText, themeColor())
        TextStyler.style(pairNetAgainButton, themeColor(), Color.WHITE, 16F, themeColor())
        // Default button action for the failure layout; successTimer replaces it after success.
        pairNetAgainButton.setOnClickListener {
            LocalBroadcaster.getInstance(this).send(Intent("broadcast_tip_finish"))
            finish()
        }
        checkNowTv.setTextColor(themeColor())
        checkNowTv.setOnClickListener {
            startActivity(PrivacyPolicyActivity.createIntent(this, 8))
        }
    }

    /**
     * Registers both receivers before the send, so no connection broadcast is missed.
     */
    override fun initData() {
        val connectionFilter: IntentFilter = IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE")
        LocalBroadcaster.getInstance(this).register(connectionStateReceiver, connectionFilter)

        val bluetoothFilter: IntentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // From API 33, registerReceiver needs an explicit export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothStateReceiver, bluetoothFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(bluetoothStateReceiver, bluetoothFilter)
        }

        // The outer extra and the model inside it both use the key "extra_model", matching
        // createIntent.
        intent.getBundleExtra("extra_model")?.let { bundle ->
            wifiName = bundle.getString("wifi_name").toString()
            wifiPassword = bundle.getString("wifi_psw").toString()
            bundle.getParcelable<TorraVelDeviceModel>("extra_model")?.let { deviceModel = it }
        }

        Logger.i("PairNetScaleActivity", "$wifiName----***")
        curWifiName.text = getString(R.string.wifi_current)
        curWifiName.append(wifiName)

        // With no network connection the exception screen opens and no pairing send is made.
        if (NetworkUtils.isConnected(baseContext)) {
            if (deviceModel.isWSPScale) {
                sendWifiInfo()
            } else {
                delayedPairCheck()
            }
        } else {
            startActivity(PairExceptionActivity.createIntent(this))
        }
    }

    /**
     * Waits two seconds, then sends the details through the dual decoder adapter.
     */
    private fun delayedPairCheck() {
        val activity: PairNetScaleActivity = this
        handler.postDelayed({ checkPairResult(activity) }, 2000)
    }

    /**
     * The WSP path needs a saved server URL, OTA URL and secret key; if any is empty, it fails at
     * once without sending.
     */
    private fun sendWifiInfo() {
        val serverUrl: String = storage.getString("server_url", "")
        val otaUrl: String = storage.getString("ota_url", "")
        val secretKey: String = storage.getString("secret_key", "")

        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(otaUrl) || TextUtils.isEmpty(secretKey)) {
            Logger.w("PairNetScaleActivity", "对应信息为空：serverUrl:$serverUrl----otaUrl:$otaUrl----secretKey:${if (TextUtils.isEmpty(secretKey)) "" else "***"}")
            showPairFail()
            return
        }

        Logger.w("PairNetScaleActivity", "对应配网信息：wifiName:$wifiName----wifiPsw:***----serverUrl:$serverUrl----otaUrl:$otaUrl----secretKey:***")

        // The adapter may be null, and sendWspInfo treats that case as a failed send.
        val wspAdapter: WspAdapter? = DecoderFactory.get().createWspAdapter()
        val wspWiFiInfo: WSPWiFIInfo = WSPWiFIInfo()
        wspWiFiInfo.setWifiName(wifiName)
        wspWiFiInfo.setWifiPassword(wifiPassword)
        wspWiFiInfo.setServerUrl(serverUrl)
        wspWiFiInfo.setFotaUrl(otaUrl)
        wspWiFiInfo.setEncryptionKey(secretKey)

        val activity: PairNetScaleActivity = this
        // The send is delayed two seconds; onDestroy clears this posted callback.
        handler.postDelayed({ sendWspInfo(wspAdapter, wspWiFiInfo, activity) }, 2000)
    }

    /**
     * The result of sendWifi decides between the in‑progress layout and the failure layout; a null
     * adapter counts as a failed send.
     */
    private fun checkPairResult(activity: PairNetScaleActivity) {
        val doubleAdapter: DoubleDecoderAdapter? = DecoderFactory.get().createDoubleAdapter()
        val isSendWifiInfo: Boolean = if (doubleAdapter == null) {
            Logger.d("PairNetScaleActivity", "doubleDecoderAdapter为null")
            false
        } else {
            val hasImage: Int = 3
            // For a non‑negative value, shr 31 gives 0, so type = 3 or 0 = 3 and gender = 4 or 0 =
            // 4.
            val type: Int = hasImage or (hasImage shr 31)
            val user: Int = 4
            val gender: Int = user or (user shr 31)
            doubleAdapter.sendWifi(wifiName, wifiPassword, type, gender)
        }
        Logger.d("PairNetScaleActivity", "isSendWIFIInfo:$isSendWifiInfo")
        if (isSendWifiInfo) {
            activity.showPairSuccess()
        } else {
            activity.showPairFail()
        }
    }

    /**
     * Same flow as checkPairResult, but sends the full WSPWiFIInfo with the server, OTA and key
     * values.
     */
    private fun sendWspInfo(
        wspAdapter: WspAdapter?,
        wspWiFiInfo: WSPWiFIInfo,
        activity: PairNetScaleActivity
    ) {
        val isSendWifiInfo: Boolean = if (wspAdapter == null) {
            Logger.w("PairNetScaleActivity", "WSP双模秤配网Adapter为null")
            false
        } else {
            wspAdapter.sendWifi(wspWiFiInfo)
        }
        Logger.w("PairNetScaleActivity", "WSP双模秤配网isSendWIFIInfo:$isSendWifiInfo")
        if (isSendWifiInfo) {
            activity.showPairSuccess()
        } else {
            activity.showPairFail()
        }
    }

    /**
     * Opens MainActivity with argument 0 and closes this screen.
     */
    private fun launchMain() {
        val intent: Intent = MainActivity.createIntent(this, 0)
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
        // task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Same as createIntent.
         */
        fun newIntent(context: Context, bundle: Bundle): Intent = createIntent(context, bundle)

        /**
         * The bundle must contain "wifi_name", "wifi_psw" and a parcelable model under
         * "extra_model", because initData reads those keys.
         */
        fun createIntent(context: Context, bundle: Bundle): Intent {
            return Intent(context, PairNetScaleActivity::class.java)
                .putExtra("extra_model", bundle)
        }
    }
}
