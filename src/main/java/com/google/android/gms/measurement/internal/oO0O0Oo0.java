/*
 * Runnable that hands a conditional user property and its request to the remote service through
 * the owner's tormenixQuaviVel. When no service interface is available, it logs the failure and
 * discards the data. After a successful handoff it calls the owner's static OooOO0O.
 */
package com.google.android.gms.measurement.internal;

final class oO0O0Oo0 implements Runnable {
   final boolean OooO0OO;
   final zzac OooO0Oo;
   final zzac OooO0o0;
   final oOo00o00 OooO0o;
   final zzq OooO0O0;

   oO0O0Oo0(oOo00o00 owner, boolean ignoredFlag, zzq request, boolean clearCondition, zzac condition, zzac oldCondition) {
      this.OooO0o = owner;
      this.OooO0O0 = request;
      this.OooO0OO = clearCondition;
      this.OooO0Oo = condition;
      this.OooO0o0 = oldCondition;
   }

   public final void run() {
      o0OOO0o.tormenixObviDor_2 service = oOo00o00.OooO0o0(this.OooO0o);
      if(service == null) {
         this.OooO0o.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixQuaviVel().tormenix0Orenphorenphoo("Discarding data. Failed to send conditional user property to service");
      } else {
         OoooOo0.orenpho00OO_2.tormenixOrenpho0Oo(this.OooO0O0);
         // When clearCondition is true, null goes in place of the condition; when it is false,
         // OooO0Oo itself is sent.
         this.OooO0o.tormenixQuaviVel(service, this.OooO0OO?null:this.OooO0Oo, this.OooO0O0);
         oOo00o00.OooOO0O(this.OooO0o);
      }
   }
}
