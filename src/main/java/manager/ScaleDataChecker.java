/*
 * Implementations are registered through ScaleSettings.setDataType; returning true accepts the
 * scale.
 */
package manager;

public interface ScaleDataChecker {

    /**
     * 根据广播包的数据检查是否支持连接
     */
    boolean check(String broadcastId, String originContent, int vendorId, int unit);
}
