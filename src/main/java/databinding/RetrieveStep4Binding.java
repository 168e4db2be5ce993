/*
 * Gives typed access to the four required views of the retrieve_step4_activity layout. inflate
 * builds that layout and passes its root to bind, which finds each child by ID in a fixed order
 * and only then calls the private constructor. If any view is absent, bind stops at the first one
 * and throws a NullPointerException naming it, so a returned binding never holds a null field.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public final class RetrieveStep4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditTextWithClear confirmPasswordEt;

  @NonNull
  public final LinearLayout loginLy;

  @NonNull
  public final EditTextWithClear passwordEt;

  @NonNull
  public final Button retrieveStep4Btn;

  /**
   * Parameters arrive in the order bind looks them up, and bind is the only caller.
   */
  private RetrieveStep4Binding(@NonNull RelativeLayout rootView,
      @NonNull EditTextWithClear confirmPasswordEt, @NonNull LinearLayout loginLy,
      @NonNull EditTextWithClear passwordEt, @NonNull Button retrieveStep4Btn) {
    this.rootView = rootView;
    this.confirmPasswordEt = confirmPasswordEt;
    this.loginLy = loginLy;
    this.passwordEt = passwordEt;
    this.retrieveStep4Btn = retrieveStep4Btn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrieveStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrieveStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params even though attachToRoot is false here.
    // Attaching, if requested, happens on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.retrieve_step4_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetrieveStep4Binding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // Lookups run confirmPasswordEt, loginLy, passwordEt, then retrieve_step4_btn. If both
    // password fields are missing, id still holds confirmPasswordEt at the break, so only that one
    // is reported.
    missingId: {
      id = R.id.confirmPasswordEt;
      EditTextWithClear confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEt == null) {
        break missingId;
      }

      id = R.id.loginLy;
      LinearLayout loginLy = ViewBindings.findChildViewById(rootView, id);
      if (loginLy == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      EditTextWithClear passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      // This ID is spelled retrieve_step4_btn while the field is retrieveStep4Btn. Renaming the ID
      // in the layout means changing this line too.
      id = R.id.retrieve_step4_btn;
      Button retrieveStep4Btn = ViewBindings.findChildViewById(rootView, id);
      if (retrieveStep4Btn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching getRoot's return type.
      return new RetrieveStep4Binding((RelativeLayout) rootView, confirmPasswordEt, loginLy,
          passwordEt, retrieveStep4Btn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
