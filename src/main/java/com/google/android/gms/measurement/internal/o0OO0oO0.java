package com.google.android.gms.measurement.internal;

final class o0OO0oO0 implements Runnable {
    final o0OOO0OO OooO0Oo;
    final zzli OooO0O0;
    final zzq OooO0OO;

    o0OO0oO0(o0OOO0OO owner, zzli parcel, zzq target) {
        this.OooO0Oo = owner;
        this.OooO0O0 = parcel;
        this.OooO0OO = target;
    }

    @Override
    public final void run() {
        o0OOO0OO.Oooo0o0(this.OooO0Oo).tormenix0Orenphorenphoo();
        // A null result from OooOO0() sends the parcel and target to tormenixO00o0ooo. Any other
        // value sends them to tormenixOo0OoO0.
        if (this.OooO0O0.OooOO0() == null) {
            o0OOO0OO.Oooo0o0(this.OooO0Oo).tormenixO00o0ooo(this.OooO0O0, this.OooO0OO);
        } else {
            o0OOO0OO.Oooo0o0(this.OooO0Oo).tormenixOo0OoO0(this.OooO0O0, this.OooO0OO);
        }
    }
}
