/*
 * Runnable that forwards a caller's AtomicReference, a name, a value and an include flag to
 * OooOo00 on the owner's OooO() helper, passing null in the second slot.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

final class oO0Oo0oo implements Runnable {
   final boolean OooO0o0;
   final String OooO0OO;
   final oO00OOO OooO0o;
   final AtomicReference OooO0O0;
   final String OooO0Oo;

   oO0Oo0oo(oO00OOO owner, AtomicReference result, String ignoredValue, String name, String value, boolean includeInternal) {
      this.OooO0o = owner;
      this.OooO0O0 = result;
      this.OooO0OO = name;
      this.OooO0Oo = value;
      this.OooO0o0 = includeInternal;
   }

   public final void run() {
      // The reference is passed through unchanged, so any result lands in the same object the
      // caller holds.
      this.OooO0o.tormenix0Orenphorenphoo.OooO().OooOo00(this.OooO0O0, null, this.OooO0OO, this.OooO0Oo, this.OooO0o0);
   }
}
