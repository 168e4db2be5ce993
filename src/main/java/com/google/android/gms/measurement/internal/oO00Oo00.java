/*
 * Subclass of o0OOOO0o built on an o0oOo0O0_2 owner, whose tormenixOrenpho0Oo check always answers
 * false.
 */
package com.google.android.gms.measurement.internal;

public final class oO00Oo00 extends o0OOOO0o {
   oO00Oo00(o0oOo0O0_2 owner) {
      super(owner);
   }

   protected final boolean tormenixOrenpho0Oo() {
      return false;
   }
}
