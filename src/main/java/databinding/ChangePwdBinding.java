/*
 * Inflates change_password_activity and binds the new-password field, the repeated-password field
 * and the submit button, exposing the root as a LinearLayout. inflate hands the layout root to
 * bind. bind looks up each view in a fixed order inside a labelled block, and either builds the
 * binding or falls through to a single error path.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

/**
 * Views of R.layout.change_password_activity under the names ChangePwdActivity uses: the new password, its repeat and the submit button.
 */
public final class ChangePwdBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditTextWithClear confirmPasswordEdit;

  public final EditTextWithClear passwordEdit;

  public final Button submitButton;

  /**
   * Only bind calls this, passing views it has already found.
   */
  private ChangePwdBinding(LinearLayout rootView, EditTextWithClear confirmPasswordEdit, EditTextWithClear passwordEdit, Button submitButton) {
    this.rootView = rootView;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.passwordEdit = passwordEdit;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChangePwdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangePwdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root, which bind needs.
    // A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.change_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view fails with its resource name; a root of another type fails the cast. */
  public static ChangePwdBinding bind(View rootView) {
    // id is set before each lookup, so a break leaves it naming the view that failed. For example,
    // if newPwdEt is missing, the search stops there and forgetPwdConfirmBtn is never searched.
    int id;
    missingId: {
      id = R.id.sureNewPwdEt;
      EditTextWithClear confirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
        break missingId;
      }

      id = R.id.newPwdEt;
      EditTextWithClear passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.forgetPwdConfirmBtn;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ChangePwdBinding((LinearLayout) rootView, confirmPasswordEdit, passwordEdit, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
