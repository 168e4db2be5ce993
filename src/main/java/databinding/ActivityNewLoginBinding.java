/*
 * Collects the login screen's views from activity_new_login. These are the account and password
 * fields, the remember-me row with its check icon, the show-password toggle, the forget-password
 * and register texts, the login button and three icons. bind finds all eleven by id in a fixed
 * order and builds the binding only when each is present. Once a binding exists, every public
 * field is non-null.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

/**
 * Views of R.layout.activity_new_login under the names NewLoginActivity uses.
 */
public final class ActivityNewLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.emailEt; several field names differ from their ids, so a search by id must use
   * the layout's name.
   */
  public final EditTextWithClear accountEt;

  /**
   * Bound to R.id.remind_check_iv.
   */
  public final ImageView checkIv;

  public final ImageView emailIv;

  public final TextView forgetTv;

  /**
   * Bound to R.id.login_header_bg_iv.
   */
  public final ImageView headIv;

  public final Button loginBtn;

  /**
   * Bound to R.id.pswEt.
   */
  public final EditTextWithClear passwordEt;

  public final ImageView pwdIv;

  public final TextView registerTv;

  public final LinearLayout rememberLayout;

  /**
   * Bound to R.id.change_psw_type_iv.
   */
  public final ImageView showPwdIv;

  private ActivityNewLoginBinding(RelativeLayout rootView, EditTextWithClear accountEt, ImageView checkIv, ImageView emailIv, TextView forgetTv, ImageView headIv, Button loginBtn, EditTextWithClear passwordEt, ImageView pwdIv, TextView registerTv, LinearLayout rememberLayout, ImageView showPwdIv) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.checkIv = checkIv;
    this.emailIv = emailIv;
    this.forgetTv = forgetTv;
    this.headIv = headIv;
    this.loginBtn = loginBtn;
    this.passwordEt = passwordEt;
    this.pwdIv = pwdIv;
    this.registerTv = registerTv;
    this.rememberLayout = rememberLayout;
    this.showPwdIv = showPwdIv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityNewLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNewLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true; a null parent in that
    // case throws in addView.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view fails with its resource name; a root of another type fails the cast. */
  public static ActivityNewLoginBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the first id not found.
    // Lookups run in field order, so if both emailEt and pswEt were absent, the message would name
    // emailEt.
    missingId: {
      id = R.id.emailEt;
      EditTextWithClear accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.remind_check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.email_iv;
      ImageView emailIv = ViewBindings.findChildViewById(rootView, id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv;
      TextView forgetTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetTv == null) {
        break missingId;
      }

      id = R.id.login_header_bg_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.pswEt;
      EditTextWithClear passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.psw_iv;
      ImageView pwdIv = ViewBindings.findChildViewById(rootView, id);
      if (pwdIv == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.remind_check_ll;
      LinearLayout rememberLayout = ViewBindings.findChildViewById(rootView, id);
      if (rememberLayout == null) {
        break missingId;
      }

      id = R.id.change_psw_type_iv;
      ImageView showPwdIv = ViewBindings.findChildViewById(rootView, id);
      if (showPwdIv == null) {
        break missingId;
      }

      // The cast comes after every lookup. A layout that lacks a view therefore reports the
      // missing id even if its root type is also wrong.
      return new ActivityNewLoginBinding((RelativeLayout) rootView, accountEt, checkIv, emailIv, forgetTv, headIv, loginBtn, passwordEt, pwdIv, registerTv, rememberLayout, showPwdIv);
    }
    // Reached only by a break out of the block above; getResourceName gives the readable resource
    // name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
