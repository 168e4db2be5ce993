package api;

import config.BaseUrls;

/**
 * The two URLs use different bases: COMMON_URL and API_URL.
 */
public interface CommonUrls {
    /** The latest-devices path, for a client on another host. */
    String LATEST_DEVICES_PATH = "devices/list_latest_devices";

    /**
     * 获取修订和假日清单
     */
    String REVISION_AND_HOLIDAY_URL = BaseUrls.COMMON_URL + "commons/get_revision_and_holiday.json";

    /**
     * 拉取最新设备列表
     */

    String LATEST_DEVICES_URL = BaseUrls.API_URL + LATEST_DEVICES_PATH;
}
