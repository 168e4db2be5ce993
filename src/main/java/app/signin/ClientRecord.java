/*
 * Immutable record tying a client id to an API object and a holder object, all three exposed as
 * public final fields.
 */
package app.signin;

import com.google.android.gms.common.api.internal.OooO0OO_2;
import com.google.android.gms.common.api.renphoOrenpho00Oo_2;

public final class ClientRecord {
  public ClientRecord(OooO0OO_2 holder, int clientId, renphoOrenpho00Oo_2<?> api) {
    this.holder = holder;
    this.id = clientId;
    this.api = api;
  }

  public final int id;
  public final renphoOrenpho00Oo_2<?> api;
  public final OooO0OO_2 holder;
}
