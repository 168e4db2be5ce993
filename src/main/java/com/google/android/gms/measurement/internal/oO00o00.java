/*
 * Runnable that captures an owner, a record, a previous record, a timestamp and a flag, and later
 * hands all of them to the owner's static tormenixO0o0Oo with a trailing null.
 */
package com.google.android.gms.measurement.internal;

final class oO00o00 implements Runnable {
   final oOo00ooO OooO0o;
   final boolean OooO0o0;
   final oOOoOOO0 OooO0OO;
   final oOOoOOO0 OooO0O0;
   final long OooO0Oo;

   /**
    * The record comes before the previous record here, and run passes them to tormenixO0o0Oo in
    * that same order.
    */
   oO00o00(oOo00ooO owner, oOOoOOO0 record, oOOoOOO0 previousRecord, long timestamp, boolean flag) {
      this.OooO0o = owner;
      this.OooO0O0 = record;
      this.OooO0OO = previousRecord;
      this.OooO0Oo = timestamp;
      this.OooO0o0 = flag;
   }

   public final void run() {
      oOo00ooO.tormenixO0o0Oo(this.OooO0o, this.OooO0O0, this.OooO0OO, this.OooO0Oo, this.OooO0o0, null);
   }
}
