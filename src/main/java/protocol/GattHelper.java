package protocol;

import android.bluetooth.BluetoothGatt;

/**
 * GATT 帮助工具类
 */
public final class GattHelper {

    /**
     * 处理 BLE GATT 事件
     * @param listener 测量监听器
     * @param gatt GATT 对象
     * @param status GATT 状态码
     * @param event GATT 事件类型
     */
    public static void handleGattEvent(MeasureListener listener, BluetoothGatt gatt, int status, int event) {
    }
}
