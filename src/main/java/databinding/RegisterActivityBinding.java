/*
 * Inflates register_activity and binds the e-mail, password and repeated-password fields, the
 * register button, and the privacy, login and feedback texts, keeping the root as a plain View.
 * The inflate overloads pass the inflated root to bind. bind looks up the seven views in a fixed
 * order and either returns a binding holding all of them or throws for the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormenix.app.R;

/**
 * View binding of layout register_activity: the e-mail registration form.
 */
public final class RegisterActivityBinding implements ViewBinding {
  private final View rootView;

  public final EditText emailEdit;

  public final EditText passwordEdit;

  public final EditText confirmPasswordEdit;

  public final Button registerButton;

  public final TextView privacyText;

  public final TextView loginText;

  public final TextView feedbackText;

  /**
   * Three EditText and three TextView parameters share types, so only the argument order in bind
   * keeps each view on the right field.
   */
  private RegisterActivityBinding(View rootView, EditText emailEdit, EditText passwordEdit, EditText confirmPasswordEdit, Button registerButton, TextView privacyText, TextView loginText, TextView feedbackText) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.registerButton = registerButton;
    this.privacyText = privacyText;
    this.loginText = loginText;
    this.feedbackText = feedbackText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RegisterActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegisterActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding root afterwards gives bind the inflated layout
    // rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegisterActivityBinding bind(View rootView) {
    // Each step sets id before its lookup, so after a break id names the view that was not found.
    // For example, a layout lacking confirm_password_edit fails after the two earlier fields, and
    // register_button and the texts are never searched.
    int id;
    missingId: {
      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.confirm_password_edit;
      EditText confirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
        break missingId;
      }

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      return new RegisterActivityBinding(rootView, emailEdit, passwordEdit, confirmPasswordEdit, registerButton, privacyText, loginText, feedbackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
