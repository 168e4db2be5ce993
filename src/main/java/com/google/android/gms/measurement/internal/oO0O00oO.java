/*
 * Runnable that asks the remote service to turn an event and a package name into a byte array. It
 * passes that array, or null, to a callback. The result goes through the owner's OooOO0O() helper,
 * so the callback is reached on every exit path.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

final class oO0O00oO implements Runnable {
   final com.google.android.gms.internal.measurement.orenpho0oo_2 OooO0Oo;
   final zzaw OooO0O0;
   final String OooO0OO;
   final oOo00o00 OooO0o0;

   oO0O00oO(oOo00o00 owner, zzaw event, String packageName, com.google.android.gms.internal.measurement.orenpho0oo_2 callback) {
      this.OooO0o0 = owner;
      this.OooO0O0 = event;
      this.OooO0OO = packageName;
      this.OooO0Oo = callback;
   }

   public final void run() {
      // Set only if the remote call returns, so the service being absent and a RemoteException
      // both leave it null.
      byte[] bundled = null;

      try {
         o0OOO0o.tormenixObviDor_2 service = oOo00o00.OooO0o0(this.OooO0o0);
         if(service == null) {
            this.OooO0o0.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixQuaviVel().tormenix0Orenphorenphoo("Discarding data. Failed to send event to service to bundle");
            // The early return still runs the finally block, so the callback gets null instead of
            // never being called.
            return;
         }

         bundled = service.OooO0OO(this.OooO0O0, this.OooO0OO);
         // Reached only after a successful remote call; skipped when it throws.
         oOo00o00.OooOO0O(this.OooO0o0);
      } catch (RemoteException e) {
         this.OooO0o0.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixQuaviVel().tormenixOrenpho00Oo("Failed to send event to the service to bundle", e);
      } finally {
         // The callback always receives the result, null when nothing was bundled.
         this.OooO0o0.tormenix0Orenphorenphoo.OooOO0O().OooO0Oo(this.OooO0Oo, bundled);
      }
   }
}
