/*
 * Registered through ScaleSettings.setWifiInfoChecker; returning true accepts the WiFi info.
 */
package manager;

import com.dravanex.scale.model.WSPWiFIInfo;

public interface WifiInfoChecker {

    /**
     * 根据WiFi信息判断是否支持连接
     */
    boolean checkWifi(WSPWiFIInfo wifiInfo);
}
