package scale;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.measure.ble.EvsaNoService;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.tormenix.app.domain.measure.MeasuredData;
import com.tormenix.app.measure.model.MeasuredDataModel;
import com.tormenix.app.measure.model.TorraVelDeviceModel;
import com.tormenix.app.system.model.VoiceDataModel;
import com.tormenix.app.user.model.UserModel;

import actions.MeasureActions;
import converter.MeasuredDataConverter;
import app.account.UserManager;
import devicemanager.TorraVelDeviceManager;
import repository.MeasuredDataRepository;
import datasync.MeasuredDataManager;
import sync.ThirdPartySync;
import ble.ScanController;
import session.BleSessionHelper;

/**
 * The main screen's scale work: the signed-in user's bound scales (NewScaleControl), the scale
 * scan under the main screen's scan id (ble.ScanController), the connection to a bound scale
 * when it appears (EvsaNoService), and each finished measurement: its metrics computed for the
 * current user, saved and uploaded (MeasuredDataRepository) and handed to the third-party services
 * switched on (ThirdPartySync), the chosen sound played and the weight page told
 * (MeasureActions.dataChangeAction). Calls before attach and init do nothing.
 */
public class ScaleManager {
    private static final String SCAN_ID = "main_scale_scan";

    private Activity activity;
    private ScanController scanController;
    /** The server id whose scales were last loaded; 0 before the first load. */
    private long loadedUserId;

    /** The scale being connected or connected; null while none is. */
    private String linkedMac;

    private final BroadcastReceiver scaleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserModel user = UserManager.INSTANCE.getCurrentUser();
            switch (String.valueOf(intent.getAction())) {
                case "action_device_appear":
                    ScanResult result = intent.getParcelableExtra("extra_device_appear");
                    TorraVelDeviceModel bound = result == null ? null : new TorraVelDeviceManager().getDeviceByMac(result.getAddress());
                    if (bound == null || user == null || linkedMac != null) return;
                    linkedMac = bound.mac;
                    BleScale scale = new BleScale();
                    scale.setMac(bound.mac);
                    scale.setModelId(bound.internalModel);
                    EvsaNoService.startConnect(context, scale, user.toBleUser());
                    break;
                case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                    // A link another screen made counts too, so a scan that screen runs starts no second connect.
                    // Only the link's states (2, 1, 0) count: a WSP scale's decoder states, its Wi-Fi result
                    // among them, can come after its link dropped.
                    int state = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -1);
                    if (state == 0) linkedMac = null;
                    else if (state == 1 || state == 2) linkedMac = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                    break;
                case "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA":
                    ScaleMeasuredBean measured = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA");
                    // A baby is weighed held by an adult (HoldEvreVikActivity keeps the difference), not on her own.
                    if (measured == null || user == null || user.isBaby()) return;
                    measured.getBleScaleData().setMac(intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));
                    measured.setBleUser(user.toBleUser());
                    ScaleMeasuredBean computed = measured.generate();
                    MeasuredDataModel model = new MeasuredDataModel();
                    model.buildMeasuredData(computed, user, null, false);
                    MeasuredData record = new MeasuredDataConverter().toEntity(model);
                    MeasuredDataRepository.INSTANCE.saveMeasuredData(record);
                    MeasuredDataManager.updateMeasuredData(context, user.serverId);
                    if (activity != null) ThirdPartySync.INSTANCE.onMeasured(activity, record);
                    if (VoiceDataModel.VOICE_SWITCH) VoiceDataModel.playVoice(context);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent(MeasureActions.dataChangeAction).putExtra("key_user_id", user.serverId));
                    break;
            }
        }
    };

    public void attach(Activity activity) {
        this.activity = activity;
        BleSessionHelper.attach(activity);
        IntentFilter filter = new IntentFilter("action_device_appear");
        filter.addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        LocalBroadcastManager.getInstance(activity).registerReceiver(scaleReceiver, filter);
    }

    public void init() {
        if (activity == null) return;
        scanController = new ScanController(activity);
        scanController.setScanId(SCAN_ID);
    }

    /** Reads the current user's bound scales from the server; the stored list then changes. */
    public void loadDevices() {
        UserModel user = UserManager.INSTANCE.getCurrentUser();
        if (activity == null || user == null) return;
        loadedUserId = user.serverId;
        NewScaleControl.checkBindDevice(activity, user.serverId);
    }

    /** Scans when Bluetooth is on. */
    public void startScan() {
        if (scanController != null) scanController.start();
    }

    /** Brings the stored list of bound scales up to date with the server (as loadDevices). */
    public void syncData() {
        loadDevices();
    }

    public void release() {
        if (scanController != null) scanController.release();
        if (activity != null) LocalBroadcastManager.getInstance(activity).unregisterReceiver(scaleReceiver);
    }

    /** Back on the main screen: the scan starts again if it had stopped. */
    public void resume() {
        if (scanController != null) scanController.resume();
    }

    /** Restarts a running scan so scales already seen report their current state again. */
    public void refreshState() {
        if (scanController != null) scanController.clearScannedDevices();
    }

    /** The current user changed: that user's scales are loaded. */
    public void refreshScaleUser() {
        UserModel user = UserManager.INSTANCE.getCurrentUser();
        if (user != null && user.serverId != loadedUserId) loadDevices();
    }

    public void refreshDevices() {
        loadDevices();
    }
}
