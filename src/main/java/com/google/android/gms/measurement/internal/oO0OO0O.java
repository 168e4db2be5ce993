/*
 * Runnable that, while holding the oO0oOrenpho owner's lock, resets the owner's flag through
 * tormenix0Orenphorenphoo. If the service's renphoo00O0oO0 is false, it logs the connection and
 * hands the new remote interface to tormenixOOrenphoOO.
 */
package com.google.android.gms.measurement.internal;

final class oO0OO0O implements Runnable {
   final o0OOO0o.tormenixObviDor_2 OooO0O0;
   final oO0oOrenpho OooO0OO;

   oO0OO0O(oO0oOrenpho owner, o0OOO0o.tormenixObviDor_2 service) {
      this.OooO0OO = owner;
      this.OooO0O0 = service;
   }

   public final void run() {
      // Other code synchronized on the same owner cannot run between the flag reset and the
      // handoff.
      synchronized(this.OooO0OO) {
         oO0oOrenpho.tormenix0Orenphorenphoo(this.OooO0OO, false);
         // When renphoo00O0oO0 is true, only the flag reset takes effect and the interface is not
         // stored.
         if(!this.OooO0OO.tormenixOrenpho00o0.renphoo00O0oO0()) {
            this.OooO0OO.tormenixOrenpho00o0.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixOrenphooO0().tormenix0Orenphorenphoo("Connected to remote service");
            this.OooO0OO.tormenixOrenpho00o0.tormenixOOrenphoOO(this.OooO0O0);
         }
      }
   }
}
