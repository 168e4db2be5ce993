/*
 * Picks the offset, in seconds, that time-sync values are counted from. It chooses between two
 * fixed constants based on an SDK config flag or the scale05 argument, and logs which branch ran.
 */
package ble;

import logging.Logger;

public final class SyncBaseTime {

    /**
     * 默认（scale05 为 false）时的基准时间
     *
     * @return 基准时间
     */
    public static long getDefaultBaseTimeSeconds() {
        return getBaseTimeSeconds(false);
    }

    /**
     * 时间同步基准时间：新逻辑为 1970 到 2000 年的秒数，旧逻辑为东八区的该值
     *
     * @return 基准时间
     */
    public static long getBaseTimeSeconds(boolean scale05) {
        // Either condition selects the first constant, so scale05 set to true overrides the config
        // flag.
        if (config.SdkConfig.useNewTimeBase() || scale05) {
            Logger.log("同步时间新逻辑 BASE_TIME_2000_YEAR_SECONDS 946684800");
            return 946684800L;
        } else {
            Logger.log("同步时间旧逻辑 BASE_TIME_2000_YEAR_SECONDS_EAST_EIGHT 946656000");
            // 946656000 is 28800 seconds (eight hours) less than 946684800.
            return 946656000L;
        }
    }

}
