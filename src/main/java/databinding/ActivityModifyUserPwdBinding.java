/*
 * Holds the root of modify_user_pwd_activity together with the change-password form's three
 * password fields and its submit button, so the screen needs no lookups of its own. Both inflate
 * overloads end in bind, which either returns a binding with all four views found or throws. It
 * never returns a binding with a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormenix.app.R;

/**
 * View binding of layout modify_user_pwd_activity: the change-password form.
 */
public final class ActivityModifyUserPwdBinding implements ViewBinding {
  private final View rootView;

  public final EditText oldPasswordInput;

  public final EditText newPasswordInput;

  public final EditText confirmPasswordInput;

  public final Button submitButton;

  private ActivityModifyUserPwdBinding(View rootView, EditText oldPasswordInput, EditText newPasswordInput, EditText confirmPasswordInput, Button submitButton) {
    this.rootView = rootView;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.submitButton = submitButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityModifyUserPwdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityModifyUserPwdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attaching is a separate addView, done only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.modify_user_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityModifyUserPwdBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first view not found. For
    // example, a layout without confirm_password_input breaks there, even if submit_button is also
    // absent, and the message names confirm_password_input.
    missingId: {
      id = R.id.old_password_input;
      EditText oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityModifyUserPwdBinding(rootView, oldPasswordInput, newPasswordInput, confirmPasswordInput, submitButton);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
