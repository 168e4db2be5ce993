/*
 * Runnable that builds a ComponentName for
 * com.google.android.gms.measurement.AppMeasurementService in the app's own package. It calls
 * tormenixOrenpho00oo on the owner's helper and then passes the component to the static
 * oOo00o00.OooOO0.
 */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;

final class oO0Oo0o0 implements Runnable {
   final oO0oOrenpho OooO0O0;

   oO0Oo0o0(oO0oOrenpho owner) {
      this.OooO0O0 = owner;
   }

   public final void run() {
      oOo00o00 service = this.OooO0O0.tormenixOrenpho00o0;
      Context context = service.tormenix0Orenphorenphoo.tormenixOrenpho00o0();
      this.OooO0O0.tormenixOrenpho00o0.tormenix0Orenphorenphoo.tormenixOrenpho00oo();
      // Unlike oO0OO00, which forwards a component name it was given, this builds one from the
      // context, so the package is always the app's own.
      oOo00o00.OooOO0(service, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
   }
}
