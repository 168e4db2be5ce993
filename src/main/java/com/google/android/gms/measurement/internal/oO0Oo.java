/*
 * Check that answers true only when the context's tormenixOrenphooO0() is true and Android allows
 * DEBUG-level (3) logging for the tag returned by the logger.
 */
package com.google.android.gms.measurement.internal;

import android.util.Log;

final class oO0Oo implements o0OOO0o.tormenixOrenpho0Oo0_2 {
   final o0oOo0O0_2 tormenix0Orenphorenphoo;

   oO0Oo(o0oorenpho0 owner, o0oOo0O0_2 context) {
      this.tormenix0Orenphorenphoo = context;
   }

   public final boolean zza() {
      // The logger tag is read only when tormenixOrenphooO0() returns true.
      return !this.tormenix0Orenphorenphoo.tormenixOrenphooO0()?false:Log.isLoggable(this.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixOoOO0o0(), 3);
   }
}
