package manager;

import com.dravanex.scale.model.ScaleMeasuredBean;

/**
 * Reached through MeasuredDataProcessorManager.getProcessor; callers use the returned bean.
 */
public interface MeasuredDataProcessor {

    /**
     * 根据设备的mac处理测量完成后生成的ScaleMeasuredBean
     *
     * @param mac          设备mac
     * @param measuredBean 测量后的ScaleMeasuredBean
     */
    ScaleMeasuredBean processMeasured(String mac, ScaleMeasuredBean measuredBean, boolean isAccountData);

}
