/*
 * Runnable that passes the captured timestamp to tormenixBelbeDex on the owner's tormenixOOO00()
 * helper. It then clears the same tormenixOrenpho00oO field that oO0OOO00 fills.
 */
package com.google.android.gms.measurement.internal;

final class oO00o00O implements Runnable {
   final oOo00ooO OooO0OO;
   final long OooO0O0;

   oO00o00O(oOo00ooO owner, long timestamp) {
      this.OooO0OO = owner;
      this.OooO0O0 = timestamp;
   }

   public final void run() {
      this.OooO0OO.tormenix0Orenphorenphoo.tormenixOOO00().tormenixBelbeDex(this.OooO0O0);
      this.OooO0OO.tormenixOrenpho00oO = null;
   }
}
