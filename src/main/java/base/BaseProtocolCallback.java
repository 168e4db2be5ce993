package base;

import java.util.UUID;

/**
 * What every scale protocol receives from the Bluetooth layer: notification packets from a
 * device, and the end of the connection.
 */
public interface BaseProtocolCallback {

    /**
     * A notification packet from the device; packet may be null, which protocols ignore.
     */
    void onNotify(UUID deviceAddress, byte[] packet);

    /**
     * The connection ended; the protocol drops what it holds for the device.
     */
    void release();
}
