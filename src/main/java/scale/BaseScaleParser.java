/*
 * Abstract base for scale parsers. It holds the scale, user and ScaleCallback, and reports a state
 * change only when the value differs from the last one. Its helpers combine raw bytes into numbers
 * and wrap numbers in BleScaleData and ScaleMeasuredBean objects. Each byte passes through
 * adjustIfEncrypted before combining, so the scale's resistance-encrypt flag changes how combined
 * values are read. The data builders read the MAC from the scale field at call time, so a scale
 * set through setScale affects only data built afterwards.
 */
package scale;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;

import util.ByteUtils;

public abstract class BaseScaleParser implements BleListener {
    protected ScaleCallback callback;
    protected BleScale scale;
    protected BleUser user;
    /**
     * Starts at 1, so a first setState(1) returns early and fires no callback.
     */
    protected int currentState = 1;
    protected int pendingStatus;
    protected int pendingState;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    public BaseScaleParser(BleScale scale, BleUser user, ScaleCallback callback) {
        this.scale = scale;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onScanResult(ScanResult result) {
        ScanDispatcher.handleScanResult(this, result);
    }

    protected void setState(int state) {
        // A repeated state is dropped here, so the callback fires only on real transitions.
        if (currentState == state) {
            return;
        }
        currentState = state;
        // With a null callback the state is still recorded; only the notification is skipped.
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    protected ScaleMeasuredBean createMeasuredBean(com.dravanex.scale.model.BleScaleData data, BleUser user) {
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setBleScaleData(data);
        bean.setBleUser(user);
        return bean;
    }

    protected com.dravanex.scale.model.BleScaleData createBleScaleData(double weightKg, Date measureTime, int resistance50, int resistance500, boolean measured) {
        com.dravanex.scale.model.BleScaleData data = new com.dravanex.scale.model.BleScaleData();
        data.setHasMeasured(measured);
        data.setWeight(weightKg);
        data.setMeasureTime(measureTime);
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        // The plain and the "true" resistance fields receive the same values here.
        data.setTrueResistance50(resistance50);
        data.setTrueResistance500(resistance500);
        data.setMac(scale.getMac());
        // The method comes from the scale's algorithm, unlike createFullScaleData, which always
        // sets 7.
        data.setMethod(scale.getAlgorithm());
        return data;
    }

    protected int adjustIfEncrypted(int value) {
        // When scale.isUseResistanceEncrypt() is true, the value goes through swapBits(3, 5) and then swapBits(0,
        // 4). Otherwise it is returned unchanged.
        if (scale.isUseResistanceEncrypt()) {
            return ByteUtils.swapBits(0, 4, ByteUtils.swapBits(3, 5, value));
        }
        return value;
    }

    /**
     * Bytes widen to int for the swap, and the casts back to byte keep only the low 8 bits. The
     * low byte is passed first.
     */
    protected int combineBytes(byte low, byte high) {
        return ByteUtils.bytesToInt((byte) adjustIfEncrypted(low), (byte) adjustIfEncrypted(high));
    }

    /**
     * The parameter order here is high then low, the reverse of combineBytes.
     */
    protected double combineBytesDouble(byte high, byte low, double divisor) {
        return ByteUtils.bytesToDouble((byte) adjustIfEncrypted(high), (byte) adjustIfEncrypted(low), divisor);
    }

    /**
     * Divides, then keeps dividing by 10 while the result is above 300. For example, 72350 / 1
     * gives 72350, then 7235, then 723.5, then 72.35. Negative results pass through unchanged. The
     * divisor needs to be nonzero: a positive value over zero gives Infinity, which stays above
     * 300 on every pass.
     */
    protected double normalizeByDivide(int value, double divisor) {
        double result = value / divisor;
        while (result > 300) {
            result /= 10;
        }
        return result;
    }

    /**
     * Same scaling loop after a multiply. For example, 12340 × 0.5 = 6170, then 617, then 61.7.
     */
    protected double normalizeByMultiply(int value, double factor) {
        double result = value * factor;
        while (result > 300) {
            result /= 10;
        }
        return result;
    }

    protected com.dravanex.scale.model.BleScaleData createFullScaleData(double weightKg, Date measuredTime, boolean regular,
                                                                       double leftH20, double leftH100,
                                                                       double rightH20, double rightH100,
                                                                       double leftF20, double leftF100,
                                                                       double rightF20, double rightF100,
                                                                       double trunk20, double trunk100,
                                                                       double origin20kLH, double origin100kLH,
                                                                       double origin20kRH, double origin100kRH,
                                                                       double origin20kLF, double origin100kLF,
                                                                       double origin20kRF, double origin100kRF,
                                                                       double origin20kTrunk, double origin100kTrunk) {
        com.dravanex.scale.model.BleScaleData data = new com.dravanex.scale.model.BleScaleData();
        data.setHasMeasured(regular);
        data.setWeight(weightKg);
        data.setMeasureTime(measuredTime);
        data.setMac(scale.getMac());
        // The method is fixed at 7 here, regardless of the scale's algorithm.
        data.setMethod(7);
        // The overall resistances are the foot sums truncated to int. For example, 250.7 + 260.6 =
        // 511.3 gives 511.
        int r20 = (int) (leftF20 + rightF20);
        int r100 = (int) (leftF100 + rightF100);
        data.setResistance50(r20);
        data.setResistance500(r100);
        data.setTrueResistance50(r20);
        data.setTrueResistance500(r100);
        data.setResistanceLH20(leftH20);
        data.setResistanceLH100(leftH100);
        data.setResistanceLF20(leftF20);
        data.setResistanceLF100(leftF100);
        data.setResistanceRH20(rightH20);
        data.setResistanceRH100(rightH100);
        data.setResistanceRF20(rightF20);
        data.setResistanceRF100(rightF100);
        data.setResistanceT20(trunk20);
        data.setResistanceT100(trunk100);
        // The arguments are reordered so that the string lists all five 20 values (LH, RH, LF, RF,
        // trunk) before the five 100 values, the same order fillOriginResistances uses.
        data.setOriginResistances(formatTenValues(origin20kLH, origin20kRH,
                origin20kLF, origin20kRF, origin20kTrunk,
                origin100kLH, origin100kRH, origin100kLF,
                origin100kRF, origin100kTrunk));
        return data;
    }

    public String formatTenValues(double v1, double v2, double v3, double v4, double v5,
                                   double v6, double v7, double v8, double v9, double v10) {
        // Uses Java's double-to-string conversion, so 500 appears as "500.0".
        return v1 + "," + v2 + "," + v3 + "," + v4 + "," + v5 + "," + v6 + "," + v7 + "," + v8 + "," + v9 + "," + v10;
    }

    /**
     * Rebuilds the origin string from the segment fields already set on bleData, so those setters
     * must run first.
     */
    public void fillOriginResistances(com.dravanex.scale.model.BleScaleData bleData) {
        bleData.setOriginResistances(bleData.getResistanceLH20() + "," + bleData.getResistanceRH20() + "," +
                bleData.getResistanceLF20() + "," + bleData.getResistanceRF20() + "," + bleData.getResistanceT20() + "," +
                bleData.getResistanceLH100() + "," + bleData.getResistanceRH100() + "," +
                bleData.getResistanceLF100() + "," + bleData.getResistanceRF100() + "," + bleData.getResistanceT100());
    }

    /**
     * Replacing the scale changes the MAC, method and encryption handling for later calls.
     */
    public void setScale(BleScale scale) {
        this.scale = scale;
    }

    public void setUser(BleUser user) {
        this.user = user;
    }
}
