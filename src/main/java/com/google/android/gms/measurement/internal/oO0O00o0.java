package com.google.android.gms.measurement.internal;

final class oO0O00o0 extends tormenixBelbedex0_2 {
   final oOo00o00 tormenixOrenpho00oO;

   oO0O00o0(oOo00o00 service, o0OOorenpho scheduler) {
      this.tormenixOrenpho00oO = service;
      super(scheduler);
   }

   /**
    * Lets the service run tormenixObviDor first, then disconnects only when renphoo00O0oO0 reports
    * true.
    */
   public final void tormenixOrenpho00o0() {
      oOo00o00 service = this.tormenixOrenpho00oO;
      service.tormenixObviDor();
      if (service.renphoo00O0oO0()) {
         service.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixO0O0ooO().tormenix0Orenphorenphoo("Inactivity, disconnecting from the service");
         service.OooOOO();
      }
   }
}
