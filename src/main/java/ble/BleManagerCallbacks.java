package ble;

/**
 * Connection events a BleManager reports to its owner.
 */
public interface BleManagerCallbacks {
    void onDeviceConnected();

    /** Services are discovered and every setup request of initGatt is done. */
    void onDeviceReady();

    void onDeviceDisconnected();

    /** The connected device lacks the service the manager needs; it is disconnected. */
    void onDeviceNotSupported();

    void onError(String message, int errorCode);
}
