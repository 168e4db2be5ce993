/*
 * Holds three fixed Bluetooth UUIDs, one service and two characteristics, each built on the
 * standard Bluetooth base UUID and read through getUuid.
 */
package ota;

import java.util.UUID;

public enum JieLiUuid {
    JIE_LI_SERVICE_AE00(UUID.fromString("0000ae00-0000-1000-8000-00805F9B34FB")),
    JIE_LI_CHARACTERISTIC_AE01(UUID.fromString("0000ae01-0000-1000-8000-00805F9B34FB")),
    JIE_LI_CHARACTERISTIC_AE02(UUID.fromString("0000ae02-0000-1000-8000-00805F9B34FB"))
    ;

    private final UUID uuid;
    JieLiUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
