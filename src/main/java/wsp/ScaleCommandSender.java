package wsp;

import com.dravanex.scale.model.IndexedPayload;

/**
 * Sends one command to a scale: the characteristic's UUID (text), the bytes, and a tag that later
 * data is reported with (index; -1 keeps the last).
 */
public interface ScaleCommandSender {
    void sendCommand(IndexedPayload command);
}
