/*
 * Runnable that sends a bundle of default event parameters, with its request, to the remote
 * measurement service. It first asks the owner for the current service interface through the
 * static OooO0o0. When no interface is available, it logs the failure and drops the bundle. A
 * RemoteException from the call is logged with the exception and goes no further.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

final class oO0O00O implements Runnable {
   final Bundle OooO0OO;
   final oOo00o00 OooO0Oo;
   final zzq OooO0O0;

   oO0O00O(oOo00o00 owner, zzq request, Bundle defaultParams) {
      this.OooO0Oo = owner;
      this.OooO0O0 = request;
      this.OooO0OO = defaultParams;
   }

   public final void run() {
      o0OOO0o.tormenixObviDor_2 service = oOo00o00.OooO0o0(this.OooO0Oo);
      // A null interface means there is nothing to send to, so the bundle is lost rather than
      // queued.
      if (service == null) {
         this.OooO0Oo.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixQuaviVel().tormenix0Orenphorenphoo("Failed to send default event parameters to service");
      } else {
         try {
            // The request goes through this check before the remote call uses it.
            OoooOo0.orenpho00OO_2.tormenixOrenpho0Oo(this.OooO0O0);
            service.tormenixOOO00(this.OooO0OO, this.OooO0O0);
         } catch (RemoteException e) {
            this.OooO0Oo.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixQuaviVel().tormenixOrenpho00Oo("Failed to send default event parameters to service", e);
         }

      }
   }
}
