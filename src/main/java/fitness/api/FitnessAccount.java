/*
 * Wraps a GoogleSignInAccount as the options value of renpho0Orenphorenphoo_2. It may hold null
 * instead of a placeholder account, and equality and hashing follow only the wrapped account.
 */
package fitness.api;

import bottomLayout.ObjectUtil;

import advCloseIv.Platforms;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.renpho0Orenphorenphoo_2;

public final class FitnessAccount implements renpho0Orenphorenphoo_2.tormenixOrenpho00o_2.renphoOrenpho00Oo_2 {
    private final GoogleSignInAccount account;

    /**
     * account must be non-null, since getEmail() is called on it before any test.
     */
    public FitnessAccount(Context context, GoogleSignInAccount account) {
        // The placeholder default account is dropped on devices with the "cn.google" feature.
        if (!"<<default account>>".equals(account.getEmail()) || !Platforms.isRecentVersion() || !context.getPackageManager().hasSystemFeature("cn.google")) {
            // The account is kept when any one test fails: the email differs from "<<default
            // account>>", the platform is not recent, or "cn.google" is absent.
            this.account = account;
        } else {
            // This branch is reached only when all three hold, for example "<<default account>>"
            // on a recent platform with "cn.google". renphoo00O0oO0 then returns null.
            this.account = null;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof FitnessAccount) {
            // Two wrappers holding null are equal, and hashCode gives both 0, so equals and
            // hashCode agree.
            return ObjectUtil.equal(((FitnessAccount) object).account, this.account);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        GoogleSignInAccount googleSignInAccount = this.account;
        return googleSignInAccount == null ? 0 : googleSignInAccount.hashCode();
    }

    @Override
    public final GoogleSignInAccount renphoo00O0oO0() {
        return this.account;
    }
}
