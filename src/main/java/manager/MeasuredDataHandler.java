package manager;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

/**
 * Installed through MeasuredDataHandlerManager.setHandler. checkData mirrors
 * ScaleDataChecker.check but takes authKey as a string and adds isAccountData.
 */
public interface MeasuredDataHandler {
    /**
     * Check broadcast data
     *
     * @param broadcastId broadcast id
     * @param content     broadcast data
     * @param authKey     vender
     * @param unit        unit
     */
    boolean checkData(String broadcastId, String content, String authKey, int unit,boolean isAccountData);

    /**
     * Handle bleMeasureData (with user)
     */
    ScaleMeasuredBean processWithUser(ScaleMeasuredBean bleMeasureData, boolean hasUser, BleUser bleUser);

    /**
     * Handle bleMeasureData
     */
    ScaleMeasuredBean processData(ScaleMeasuredBean bleMeasureData);

}
