package tapeprotocol;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.tape.model.TapeMeasureResult;

/**
 * Passes the tape's connection state and readings to the app as local broadcasts, tagged with
 * the tape's MAC.
 */
public class TapeResultHandler {
    public static final String ACTION_STATE = "action_tape_state";
    public static final String ACTION_RESULT = "action_tape_measure_result";

    private final Context context;
    private String mac;

    public TapeResultHandler(String mac, Context context) {
        this.mac = mac;
        this.context = context.getApplicationContext();
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /** 0 disconnected, 1 connecting, 2 connected. */
    public void updateState(int state) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(ACTION_STATE).putExtra("mac", mac).putExtra("state", state));
    }

    public void deliverResult(TapeMeasureResult result) {
        result.setMac(mac);
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(ACTION_RESULT).putExtra("mac", mac).putExtra("result", result));
    }
}
