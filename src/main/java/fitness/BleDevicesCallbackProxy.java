/*
 * Wraps a remote binder as a BleDevicesCallback, tagged with the IBleDevicesCallback descriptor.
 */
package fitness;

import android.os.IBinder;

public final class BleDevicesCallbackProxy extends BinderProxyBase implements BleDevicesCallback {
    BleDevicesCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.fitness.internal.ble.IBleDevicesCallback");
    }
}
