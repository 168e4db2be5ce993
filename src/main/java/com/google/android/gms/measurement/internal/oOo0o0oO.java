/*
 * Fetches conditional properties from a service obtained through the owner and publishes the
 * result in a shared AtomicReference that other threads wait on. If the owner returns no service,
 * or the call throws RemoteException, it logs a warning and stores an empty list instead.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

final class oOo0o0oO implements Runnable {
  final String OooO0OO;
  final AtomicReference OooO0O0;
  final String OooO0Oo;
  final zzq OooO0o0;
  final oOo00o00 OooO0o;

    oOo0o0oO(oOo00o00 owner, AtomicReference atomicReference, String str, String str2, String str3, zzq requestInfo) {
        this.OooO0o = owner;
        this.OooO0O0 = atomicReference;
        this.OooO0OO = str2;
        this.OooO0Oo = str3;
        this.OooO0o0 = requestInfo;
    }

    @Override
    public final void run() {
        // Callers wait on the reference; every path notifies them.
        synchronized (this.OooO0O0) {
            try {
                try {
                    // A null result here takes the not-connected path below.
                    o0OOO0o.tormenixObviDor_2 service = oOo00o00.OooO0o0(this.OooO0o);
                    if (service != null) {
                        if (TextUtils.isEmpty(null)) {
                            OoooOo0.orenpho00OO_2.tormenixOrenpho0Oo(this.OooO0o0);
                            // The two stored strings and the request info are passed straight
                            // through, and the result replaces whatever the reference held.
                            this.OooO0O0.set(service.Oooo0(this.OooO0OO, this.OooO0Oo, this.OooO0o0));
                        } else {
                            this.OooO0O0.set(service.OooOOo(null, this.OooO0OO, this.OooO0Oo));
                        }
                        oOo00o00.OooOO0O(this.OooO0o);
                        this.OooO0O0.notify();
                    } else {
                        this.OooO0o.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixQuaviVel().tormenixOrenpho00o("(legacy) Failed to get conditional properties; not connected to service", null, this.OooO0OO, this.OooO0Oo);
                        // An empty list gives waiters a non-null result when there is no service.
                        this.OooO0O0.set(Collections.emptyList());
                        this.OooO0O0.notify();
                    }
                } catch (RemoteException e) {
                    this.OooO0o.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixQuaviVel().tormenixOrenpho00o("(legacy) Failed to get conditional properties; remote exception", null, this.OooO0OO, e);
                    this.OooO0O0.set(Collections.emptyList());
                    this.OooO0O0.notify();
                }
            } catch (Throwable th) {
                this.OooO0O0.notify();
                throw th;
            }
        }
    }
}
