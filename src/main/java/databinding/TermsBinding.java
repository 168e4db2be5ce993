/*
 * Turns the terms_activity layout into a typed holder for its root LinearLayout and two
 * RelativeLayout children, privacy_policy and terms_of_user. Callers either inflate the layout
 * through inflate, which passes the new view to bind, or hand an existing view straight to bind.
 * bind looks up both children and builds the instance only when both are found.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tormenix.app.R;

public final class TermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout privacy_policy;

  @NonNull
  public final RelativeLayout terms_of_user;

  private TermsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout privacy_policy,
      @NonNull RelativeLayout terms_of_user) {
    this.rootView = rootView;
    this.privacy_policy = privacy_policy;
    this.terms_of_user = terms_of_user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards lets the parent's layout params
    // apply while attaching stays optional; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.terms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.privacy_policy;
      RelativeLayout privacy_policy = ViewBindings.findChildViewById(rootView, id);
      if (privacy_policy == null) {
        break missingId;
      }

      id = R.id.terms_of_user;
      RelativeLayout terms_of_user = ViewBindings.findChildViewById(rootView, id);
      if (terms_of_user == null) {
        break missingId;
      }

      return new TermsBinding((LinearLayout) rootView, privacy_policy, terms_of_user);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
