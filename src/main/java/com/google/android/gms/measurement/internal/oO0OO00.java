/*
 * Runnable that passes a component name to the static oOo00o00.OooOO0, using the service object
 * held by the oO0oOrenpho owner.
 */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;

final class oO0OO00 implements Runnable {
   final ComponentName OooO0O0;
   final oO0oOrenpho OooO0OO;

   oO0OO00(oO0oOrenpho owner, ComponentName componentName) {
      this.OooO0OO = owner;
      this.OooO0O0 = componentName;
   }

   public final void run() {
      oOo00o00.OooOO0(this.OooO0OO.tormenixOrenpho00o0, this.OooO0O0);
   }
}
