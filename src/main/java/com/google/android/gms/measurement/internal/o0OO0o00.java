/*
 * Runnable that calls two methods, in order, on the object o0OOO0OO.Oooo0o0 returns for the owner.
 */
package com.google.android.gms.measurement.internal;

final class o0OO0o00 implements Runnable {
    final o0OOO0OO OooO0Oo;
    final zzaw OooO0O0;
    final String OooO0OO;

    o0OO0o00(o0OOO0OO owner, zzaw parcel, String key) {
        this.OooO0Oo = owner;
        this.OooO0O0 = parcel;
        this.OooO0OO = key;
    }

    @Override
    public final void run() {
        o0OOO0OO.Oooo0o0(this.OooO0Oo).tormenix0Orenphorenphoo();
        // Parcel and key go in only after the first call.
        o0OOO0OO.Oooo0o0(this.OooO0Oo).tormenixObviDor(this.OooO0O0, this.OooO0OO);
    }
}
