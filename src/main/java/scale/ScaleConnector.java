/*
 * Static shortcuts that pass connect and close to the shared BleConnectionManager instance
 * obtained from the given context.
 */
package scale;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import ble.BleConnectionManager;

public class ScaleConnector extends BleConnectionManager {

    public static void connect(Context context, BleScale scale, BleUser user) {
        BleConnectionManager.getInstance(context).connectDevice(context, scale, user);
    }

    public static void close(Context context) {
        BleConnectionManager.getInstance(context).close();
    }
}
