/*
 * Scheduled task bound to a service and a scheduler, which logs a warning that tasks have sat in
 * the queue for a long time when it fires.
 */
package com.google.android.gms.measurement.internal;

final class oO0O0 extends tormenixBelbedex0_2 {
   final oOo00o00 tormenixOrenpho00oO;

   oO0O0(oOo00o00 service, o0OOorenpho scheduler) {
      this.tormenixOrenpho00oO = service;
      super(scheduler);
   }

   public final void tormenixOrenpho00o0() {
      this.tormenixOrenpho00oO.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixO0o0Oo().tormenix0Orenphorenphoo("Tasks have been queued for a long time");
   }
}
