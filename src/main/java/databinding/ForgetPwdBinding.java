/*
 * Inflates forget_password_activity and binds the e-mail field, the code entry with its status
 * image, the send-code and next buttons, and the no-code text, exposing the root as a
 * LinearLayout. The inflate overloads feed the inflated root to bind. bind resolves the six views
 * under names that differ from their layout ids and fails with the name of the first id it cannot
 * find.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;
import com.tormenix.app.user.widget.CodeButton;

/**
 * Views of R.layout.forget_password_activity under the names ForgetPwdActivity uses: e-mail, code entry and its status icon, send-code and next buttons.
 */
public final class ForgetPwdBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText codeEdit;

  public final ImageView codeStatusIcon;

  public final EditTextWithClear emailEdit;

  public final Button nextButton;

  public final TextView noCodeText;

  public final CodeButton sendCodeButton;

  /**
   * Only bind calls this, after every view is found.
   */
  private ForgetPwdBinding(LinearLayout rootView, EditText codeEdit, ImageView codeStatusIcon, EditTextWithClear emailEdit, Button nextButton, TextView noCodeText, CodeButton sendCodeButton) {
    this.rootView = rootView;
    this.codeEdit = codeEdit;
    this.codeStatusIcon = codeStatusIcon;
    this.emailEdit = emailEdit;
    this.nextButton = nextButton;
    this.noCodeText = noCodeText;
    this.sendCodeButton = sendCodeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ForgetPwdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ForgetPwdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root the layout root, which bind casts to LinearLayout. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.forget_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view fails with its resource name; a root of another type fails the cast. */
  public static ForgetPwdBinding bind(View rootView) {
    // id is updated before each lookup, so the single error path after the block can name the
    // view. For example, a layout without getCodeBtn fails only after the five earlier views were
    // found, with that id in the message.
    int id;
    missingId: {
      id = R.id.authCodeEt;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.verificationCodeStatusIv;
      ImageView codeStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (codeStatusIcon == null) {
        break missingId;
      }

      id = R.id.emailAddressEt;
      EditTextWithClear emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.forgetPwdConfirmBtn;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.no_code_click;
      TextView noCodeText = ViewBindings.findChildViewById(rootView, id);
      if (noCodeText == null) {
        break missingId;
      }

      id = R.id.getCodeBtn;
      // A view under getCodeBtn that is not a CodeButton throws ClassCastException on this
      // assignment rather than the missing-view exception.
      CodeButton sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      return new ForgetPwdBinding((LinearLayout) rootView, codeEdit, codeStatusIcon, emailEdit, nextButton, noCodeText, sendCodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
