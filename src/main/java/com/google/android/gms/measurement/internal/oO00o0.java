/*
 * Runnable that holds an owner, a record and a timestamp, and replays them into the owner's static
 * tormenixOOO00 with the flag fixed to false. It then clears the owner's tormenixOrenpho00oO field
 * and passes null to tormenixO00o0ooo.
 */
package com.google.android.gms.measurement.internal;

final class oO00o0 implements Runnable {
   final oOo00ooO OooO0Oo;
   final oOOoOOO0 OooO0O0;
   final long OooO0OO;

   oO00o0(oOo00ooO owner, oOOoOOO0 record, long timestamp) {
      this.OooO0Oo = owner;
      this.OooO0O0 = record;
      this.OooO0OO = timestamp;
   }

   public final void run() {
      oOo00ooO.tormenixOOO00(this.OooO0Oo, this.OooO0O0, false, this.OooO0OO);
      oOo00ooO owner = this.OooO0Oo;
      // Cleared only after the static call has already received the record and timestamp.
      owner.tormenixOrenpho00oO = null;
      owner.tormenix0Orenphorenphoo.OooO().tormenixO00o0ooo(null);
   }
}
