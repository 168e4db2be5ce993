/*
 * Runnable that passes a captured Boolean to the static oO00OOO.OooOoOO, with the extra flag fixed
 * to true.
 */
package com.google.android.gms.measurement.internal;

final class oO0O0OoO implements Runnable {
   final Boolean OooO0O0;
   final oO00OOO OooO0OO;

   oO0O0OoO(oO00OOO owner, Boolean enabled) {
      this.OooO0OO = owner;
      this.OooO0O0 = enabled;
   }

   public final void run() {
      oO00OOO.OooOoOO(this.OooO0OO, this.OooO0O0, true);
   }
}
