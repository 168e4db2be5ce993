/*
 * Runnable that fills a caller's AtomicReference with a value read through the owner's
 * renphoo00O0oO0() helper, then wakes a thread waiting on that reference.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class oO0OOo0o implements Runnable {
   final AtomicReference OooO0O0;
   final oO00OOO OooO0OO;

   oO0OOo0o(oO00OOO owner, AtomicReference result) {
      this.OooO0OO = owner;
      this.OooO0O0 = result;
   }

   public final void run() {
      // notify requires holding the reference's monitor; without this block, Java throws
      // IllegalMonitorStateException.
      synchronized(this.OooO0O0) {
         try {
            AtomicReference reference = this.OooO0O0;
            // If this lookup throws, the reference keeps its earlier value, but the finally block
            // still wakes the waiter.
            Object value = this.OooO0OO.tormenix0Orenphorenphoo.renphoo00O0oO0().tormenixQuaviVel(this.OooO0OO.tormenix0Orenphorenphoo.tormenixOo0OoO0().tormenixBelbedex0(), o00OOO0_2.OooOO0O);
            reference.set(value);
         } finally {
            // Wake the thread waiting on the reference.
            this.OooO0O0.notify();
         }

         return;
      }
   }
}
