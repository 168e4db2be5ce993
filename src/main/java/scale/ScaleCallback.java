/*
 * Receiver for what a scale parser reports: live weight with its unit, status and state changes,
 * range, raw packets, and finished measurement or body-data results.
 */
package scale;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

public interface ScaleCallback {
    void onWeightUpdate(double weight, int unit);

    void onStatusChanged(int status, boolean isApp);

    void onMeasured(List<ScaleMeasuredBean> measuredList);

    void onBodyData(ScaleMeasuredBean data, BleScale scale);

    /**
     * BaseScaleParser.setState calls this only when the state differs from the previous value.
     */
    void onStateChanged(int state);

    void onRangeUpdate(double min, double max);

    void onRawData(byte[] raw);

    void onMeasuredBody(ScaleMeasuredBean data, BleScale scale);
}
