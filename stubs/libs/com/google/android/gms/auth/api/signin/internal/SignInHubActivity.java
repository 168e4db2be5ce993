// Stand-in for Google Play services' sign-in screen (play-services-auth), which no registry here
// serves. It signs in the device's first Google account (a local account, local.user@localhost,
// when the device has none), grants the scopes asked for and returns the account at once.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        String name = accounts.length > 0 ? accounts[0].name : "local.user@localhost";
        android.content.SharedPreferences state = getSharedPreferences("gms_sign_in", MODE_PRIVATE);
        Set<String> scopes = new HashSet<>(state.getStringSet("scopes", new HashSet<>()));
        if (!name.equals(state.getString("account", name))) scopes.clear();
        ArrayList<String> asked = getIntent().getStringArrayListExtra(GoogleSignInClient.EXTRA_SCOPES);
        if (asked != null) scopes.addAll(asked);
        state.edit().putString("account", name).putStringSet("scopes", scopes).apply();
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignInClient.EXTRA_ACCOUNT, name));
        finish();
    }
}
