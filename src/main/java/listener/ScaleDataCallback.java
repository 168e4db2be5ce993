/*
 * Callback for numbered scale events, plus a check on a Double value.
 */
package listener;

import connection.BleEventCallback;

import event.ScaleEvent;

public interface ScaleDataCallback extends BleEventCallback {
    void handleEvent(int event, ScaleEvent data);

    boolean checkValue(Double data);
}
