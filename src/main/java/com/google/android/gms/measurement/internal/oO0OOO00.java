/*
 * Runnable that computes a value with the owner's static tormenixQuaviVel and stores it in the
 * owner's tormenixOrenpho00oO field.
 */
package com.google.android.gms.measurement.internal;

final class oO0OOO00 implements Runnable {
   final oOo00ooO OooO0O0;

   oO0OOO00(oOo00ooO owner) {
      this.OooO0O0 = owner;
   }

   public final void run() {
      oOo00ooO owner = this.OooO0O0;
      owner.tormenixOrenpho00oO = oOo00ooO.tormenixQuaviVel(owner);
   }
}
