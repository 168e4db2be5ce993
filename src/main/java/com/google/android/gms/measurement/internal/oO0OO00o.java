/*
 * Runnable that reads user properties matching an origin and a name from the remote service. It
 * converts them into a Bundle and always passes a Bundle to the callback. The interface comes from
 * the static OooO0o0. If it is missing, or the call throws RemoteException, the failure is logged
 * and the callback receives the empty Bundle created at the start. After a successful read, the
 * owner's OooOO0O is called before the callback is reached.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.List;

final class oO0OO00o implements Runnable {
   final com.google.android.gms.internal.measurement.orenpho0oo_2 OooO0o;
   final String OooO0OO;
   final String OooO0O0;
   final oOo00o00 OooO0oO;
   final zzq OooO0Oo;
   final boolean OooO0o0;

   oO0OO00o(oOo00o00 owner, String origin, String name, zzq request, boolean includeInternal, com.google.android.gms.internal.measurement.orenpho0oo_2 callback) {
      this.OooO0oO = owner;
      this.OooO0O0 = origin;
      this.OooO0OO = name;
      this.OooO0Oo = request;
      this.OooO0o0 = includeInternal;
      this.OooO0o = callback;
   }

   public final void run() {
      // Starts empty so that every failure path still gives the callback a non-null Bundle.
      Bundle result = new Bundle();

      try {
         o0OOO0o.tormenixObviDor_2 service = oOo00o00.OooO0o0(this.OooO0oO);
         if(service == null) {
            this.OooO0oO.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixQuaviVel().tormenixOrenpho00o0("Failed to get user properties; not connected to service", this.OooO0O0, this.OooO0OO);
            // The finally block still runs after this return, so the callback gets the empty
            // Bundle.
            return;
         }

         OoooOo0.orenpho00OO_2.tormenixOrenpho0Oo(this.OooO0Oo);
         List properties = service.OooO0oo(this.OooO0O0, this.OooO0OO, this.OooO0o0, this.OooO0Oo);
         // Filled separately so a failure while copying still reports the empty bundle.
         Bundle filled = new Bundle();
         // A null list adds nothing, so the callback receives an empty but valid Bundle.
         if(properties != null) {
            Iterator<zzli> iterator = ((List<zzli>)properties).iterator();

            while(iterator.hasNext()) {
               zzli property = iterator.next();
               // Each property stores at most one typed value, checked in the order string, then
               // long, then double. For example, a property holding both a string and a long is
               // stored only as the string, and one whose three values are all null is skipped.
               // When two properties share a key, the later put overwrites the earlier one.
               String stringValue = property.OooO0o;
               if(stringValue != null) {
                  filled.putString(property.OooO0OO, stringValue);
               } else {
                  Long longValue = property.OooO0o0;
                  if(longValue != null) {
                     filled.putLong(property.OooO0OO, longValue.longValue());
                  } else {
                     Double doubleValue = property.OooO0oo;
                     if(doubleValue != null) {
                        filled.putDouble(property.OooO0OO, doubleValue.doubleValue());
                     }
                  }
               }
            }
         }

         // Swapped in only after the whole list has been copied.
         result = filled;
         oOo00o00.OooOO0O(this.OooO0oO);
      } catch (RemoteException e) {
         // This log passes the origin and the exception, while the not-connected log above passes
         // the origin and the name.
         this.OooO0oO.tormenix0Orenphorenphoo.tormenixOrenpho00o().tormenixQuaviVel().tormenixOrenpho00o0("Failed to get user properties; remote exception", this.OooO0O0, e);
      } finally {
         this.OooO0oO.tormenix0Orenphorenphoo.OooOO0O().OooO0OO(this.OooO0o, result);
      }
   }
}
