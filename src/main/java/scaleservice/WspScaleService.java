package scaleservice;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * The weighing service behind ScaleFacade, one per process. Host stand-in for the Bluetooth
 * service: it keeps the scale and user of the current connection; no radio is driven.
 */
public class WspScaleService {

    private static WspScaleService instance;

    private BleScale scale;
    private BleUser user;

    private WspScaleService() {
    }

    public static synchronized WspScaleService getInstance(Context context) {
        if (instance == null) {
            instance = new WspScaleService();
        }
        return instance;
    }

    /** A reading counts as a weight when it is a positive finite number. */
    public boolean checkWeight(Double weight) {
        return weight != null && !weight.isNaN() && !weight.isInfinite() && weight > 0;
    }

    public void connect(Context context, BleScale ble, BleUser user) {
        this.scale = ble;
        this.user = user;
    }

    public void disconnect() {
        scale = null;
        user = null;
    }
}
