package wsp;

import com.dravanex.scale.model.ScaleMeasuredBean;

/**
 * Recalculates an eight-electrode measurement whose body values the scale left empty (the app's
 * own algorithm plugged into the SDK, see WspProcessors).
 */
public interface BodyDataProcessor {
    ScaleMeasuredBean processBodyData(String deviceName, ScaleMeasuredBean bean, boolean isStored);
}
