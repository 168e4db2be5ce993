package tapeprotocol;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.tape.model.TapeMeasureResult;

import ble.BaseBleService;

/**
 * Passes the tape's connection state and readings to the app as local broadcasts, tagged with
 * the tape's MAC, under the names the girth screen listens to.
 */
public class TapeResultHandler {
    public static final String ACTION_RESULT = "com.dravanex.tape.ACTION_GET_TAPE_MEASURE_DATA";
    public static final String EXTRA_RESULT = "com.dravanex.tape.EXTRA_TAPE_MEASURE_DATA";

    private final Context context;
    private String mac;

    public TapeResultHandler(String mac, Context context) {
        this.mac = mac;
        this.context = context.getApplicationContext();
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /** 0 disconnected, 1 connected, 2 connecting. */
    public void updateState(int state) {
        BaseBleService.sendState(context, mac, state);
    }

    public void deliverResult(TapeMeasureResult result) {
        result.setMac(mac);
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(ACTION_RESULT).putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac).putExtra(EXTRA_RESULT, result));
    }
}
