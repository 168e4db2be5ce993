/*
 * A callback for one event, carrying its name, origin, parameter bundle and timestamp.
 */
package gms;

import android.os.Bundle;

public interface EventListener {

    public void onEvent(String name, String origin, Bundle params, long timestamp);

}
