package constant;

import java.util.UUID;

public class BleUuids {

    /**
     * Short 16-bit UUID written out in full on the Bluetooth base UUID.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000f800-0000-1000-8000-00805f9b34fb");
}
