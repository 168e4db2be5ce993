package core;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.ScaleMeasuredBean;

/**
 * What every scale protocol reports while a measurement runs: the live weight, the weight once it
 * settles, and the finished measurement of the scale.
 */
public interface BaseCallback {
    /** A weight reading while the user is still stepping on; resistance is 0 when not yet known. */
    void onRealtimeWeight(double weight, double resistance);

    void onWeightUpdate(double weight, int unit);

    void reportMeasured(ScaleMeasuredBean measured, BleScale scale);
}
