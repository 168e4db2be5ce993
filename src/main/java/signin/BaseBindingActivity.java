package signin;

import com.google.android.gms.common.api.Scope;

import java.util.List;

/**
 * Options added to a Google sign-in, such as the fitness options: the scopes they need.
 * (The app's name for Google's sign-in options extension.)
 */
public interface BaseBindingActivity {
    List<Scope> getScopes();
}
