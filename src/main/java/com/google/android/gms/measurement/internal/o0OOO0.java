/*
 * Runnable that, when run, hands an entry for the captured key to one of two destinations on the
 * owner's object. A null value is passed on as null; otherwise label, value and number are first
 * wrapped in an oOOoOOO0.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.u3;

final class o0OOO0 implements Runnable {
    final o0OOO0OO OooO0o;
    final String OooO0O0;
    final String OooO0OO;
    final String OooO0Oo;
    final long OooO0o0;

    o0OOO0(o0OOO0OO owner, String value, String key, String label, long number) {
        this.OooO0o = owner;
        this.OooO0O0 = value;
        this.OooO0OO = key;
        this.OooO0Oo = label;
        this.OooO0o0 = number;
    }

    @Override
    public final void run() {
        // Called on every run, before the destination check.
        u3.tormenixOrenpho00Oo();
        // The result of this check picks where the entry goes: to tormenixO0o0Oo on the owner's
        // object, or to the store reached through OooOoO().OooO0oo().
        if (o0OOO0OO.Oooo0o0(this.OooO0o).OooOOo().tormenixOo0OoO0(null, o00OOO0_2.Oooo0O0)) {
            if (this.OooO0O0 == null) {
                o0OOO0OO.Oooo0o0(this.OooO0o).tormenixO0o0Oo(this.OooO0OO, null);
                return;
            }
            // Constructor arguments go label, value, number, not the order the fields were given
            // in.
            oOOoOOO0 info = new oOOoOOO0(this.OooO0Oo, this.OooO0O0, this.OooO0o0);
            o0OOO0OO.Oooo0o0(this.OooO0o).tormenixO0o0Oo(this.OooO0OO, info);
            // Returning here keeps the entry from also reaching the second store.
            return;
        }
        if (this.OooO0O0 == null) {
            o0OOO0OO.Oooo0o0(this.OooO0o).OooOoO().OooO0oo().OooO0Oo(this.OooO0OO, null);
        } else {
            oOOoOOO0 info = new oOOoOOO0(this.OooO0Oo, this.OooO0O0, this.OooO0o0);
            o0OOO0OO.Oooo0o0(this.OooO0o).OooOoO().OooO0oo().OooO0Oo(this.OooO0OO, info);
        }
    }
}
