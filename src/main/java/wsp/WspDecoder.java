package wsp;

import com.dravanex.scale.model.WSPWiFIInfo;

import java.util.UUID;

/**
 * A WSP scale's decoder as its link uses it: the scale's data in, the Wi-Fi settings out, and the
 * end of the connection.
 */
public interface WspDecoder {
    /** Checks the settings and starts sending them; false when they can't be sent (state tells why). */
    boolean setWifiConfig(WSPWiFIInfo wifiInfo);

    void onNotify(UUID characteristic, byte[] value);

    /** The connection ended: stored records still waiting are handed on. */
    void onDestroy();
}
