package algorithm;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

/**
 * A custom impedance adjustment for measured data, installed through AlgorithmManager or passed
 * to ScaleMeasuredBean.generate.
 */
public interface AlgorithmProcessor {

    /** Adjusts normal (non eight-electrode) data and returns the adjusted bean. */
    ScaleMeasuredBean adjust(ScaleMeasuredBean bean);

    /**
     * Adjusts eight-electrode data.
     *
     * @param singleBle true for a single-Bluetooth eight-electrode scale, false for a dual-mode one
     */
    ScaleMeasuredBean adjustEightElectrode(ScaleMeasuredBean bean, boolean singleBle, BleUser user);
}
