package core;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;
import java.util.UUID;

import protocol.ScaleCallback;

/**
 * Shared base of the scale protocols (V1/V2/V3): holds the scale, the user and the measuring
 * state, posts delayed work on the main thread, and builds the measured data and bean that a
 * protocol reports. The subclasses keep their own typed callback.
 */
public abstract class BaseProtocol {
    protected final BleScale scale;
    protected final BleUser user;
    protected final ScaleCallback baseCallback;
    /**
     * Starts at 1 (connected, waiting); the protocols move it to 5 (measuring), 6/7 (live and
     * stable weight) and 9 (result reported).
     */
    protected int state = 1;
    /** Bound to the main looper, so posted work runs on the UI thread. */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected BaseProtocol(BleScale scale, BleUser user, ScaleCallback callback) {
        this.scale = scale;
        this.user = user;
        this.baseCallback = callback;
    }

    /** Parses one notification packet of the scale; packet is never null here. */
    public abstract void parseNotify(UUID deviceAddress, byte[] packet);

    protected void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * One reading: weight in kg, the time it was taken and the two impedances; measured tells
     * whether the impedances were really read from the feet.
     */
    protected BleScaleData buildMeasuredData(double weightKg, Date measureTime, int resistance50,
                                             int resistance500, boolean measured) {
        BleScaleData data = new BleScaleData();
        data.setHasMeasured(measured);
        data.setWeight(weightKg);
        data.setMeasureTime(measureTime);
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        data.setTrueResistance50(resistance50);
        data.setTrueResistance500(resistance500);
        return data;
    }

    protected ScaleMeasuredBean buildMeasuredBean(BleScaleData data, BleUser user) {
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setBleScaleData(data);
        bean.setBleUser(user);
        return bean;
    }
}
