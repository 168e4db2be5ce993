/*
 * Gives typed access to the six input and status views of the forget_password_activity layout
 * under a LinearLayout root. Two of these views use the project's own types, EditTextWithClear and
 * CodeButton. inflate builds the tree and passes its root to bind. bind resolves the children in a
 * fixed order and stops at the first missing one with a NullPointerException naming its id. The
 * private constructor runs only after all six lookups succeed, so every public field of an
 * instance is non-null.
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
 * View binding for layout forget_password_activity.
 */
public final class ForgetPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  public final EditText authCodeEt;

  public final EditTextWithClear emailAddressEt;

  public final Button forgetPwdConfirmBtn;

  public final CodeButton getCodeBtn;

  /**
   * Looked up under the id no_code_click, whose spelling differs from this field's name.
   */
  public final TextView noCodeClick;

  public final ImageView verificationCodeStatusIv;

  /**
   * Reached only from bind, after each view argument has been checked against null.
   */
  private ForgetPasswordBinding(LinearLayout rootView, EditText authCodeEt,
      EditTextWithClear emailAddressEt, Button forgetPwdConfirmBtn, CodeButton getCodeBtn,
      TextView noCodeClick, ImageView verificationCodeStatusIv) {
    this.rootView = rootView;
    this.authCodeEt = authCodeEt;
    this.emailAddressEt = emailAddressEt;
    this.forgetPwdConfirmBtn = forgetPwdConfirmBtn;
    this.getCodeBtn = getCodeBtn;
    this.noCodeClick = noCodeClick;
    this.verificationCodeStatusIv = verificationCodeStatusIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ForgetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached so that bind gets the layout's own root, not the parent.
   * addView then attaches it when asked, which needs a non-null parent.
   */
  public static ForgetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.forget_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForgetPasswordBinding bind(View rootView) {
    // id holds the last looked-up view so a failure can name the missing one.
    int id;
    missingId: {
      // With several children absent, only the earliest in this order is reported. For example, if
      // both getCodeBtn and verificationCodeStatusIv are missing, the message names getCodeBtn.
      id = R.id.authCodeEt;
      EditText authCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (authCodeEt == null) {
        break missingId;
      }

      id = R.id.emailAddressEt;
      // Assigning to EditTextWithClear inserts a cast. A view of another class under this id
      // throws ClassCastException rather than the NullPointerException below.
      EditTextWithClear emailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEt == null) {
        break missingId;
      }

      id = R.id.forgetPwdConfirmBtn;
      Button forgetPwdConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdConfirmBtn == null) {
        break missingId;
      }

      id = R.id.getCodeBtn;
      CodeButton getCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getCodeBtn == null) {
        break missingId;
      }

      id = R.id.no_code_click;
      TextView noCodeClick = ViewBindings.findChildViewById(rootView, id);
      if (noCodeClick == null) {
        break missingId;
      }

      id = R.id.verificationCodeStatusIv;
      ImageView verificationCodeStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeStatusIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only after all six lookups have
      // succeeded.
      return new ForgetPasswordBinding((LinearLayout) rootView, authCodeEt, emailAddressEt,
          forgetPwdConfirmBtn, getCodeBtn, noCodeClick, verificationCodeStatusIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
