/*
 * Binds the user_login_activity layout, rooted at a RelativeLayout, to typed fields for its text
 * views, two clearable edit fields, a button, an image and two inner layouts. inflate creates the
 * tree and passes the root to bind, which checks eleven IDs in order and builds the object only
 * when all are present. The constructor stores nine of the views a second time under another name,
 * so both fields of each pair point at the same view object.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public final class UserLoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView feedBack;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditTextWithClear loginEmailAddressEt;

  @NonNull
  public final LinearLayout loginLy;

  @NonNull
  public final EditTextWithClear loginPasswordEt;

  /**
   * Refers to the same object as rootView; bind takes it from the root itself rather than looking
   * it up by ID.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView remindCheckIv;

  @NonNull
  public final LinearLayout remindPsdLay;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView useRegisterBtn;

  @NonNull
  public final TextView useRegisterTv;

  /** The same views under the names LoginActivity reads them by. */
  public final ImageView rememberIcon;
  public final EditTextWithClear accountEdit;
  public final EditTextWithClear passwordEdit;
  public final Button loginButton;
  public final TextView forgetPwdView;
  public final TextView feedbackView;
  public final TextView clearView;
  public final TextView registerView;
  public final LinearLayout rememberLayout;

  private UserLoginActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView feedBack,
      @NonNull TextView forgetPwdTv, @NonNull Button loginBtn,
      @NonNull EditTextWithClear loginEmailAddressEt, @NonNull LinearLayout loginLy,
      @NonNull EditTextWithClear loginPasswordEt, @NonNull RelativeLayout rootLayout,
      @NonNull ImageView remindCheckIv, @NonNull LinearLayout remindPsdLay,
      @NonNull TextView textView4, @NonNull TextView useRegisterBtn,
      @NonNull TextView useRegisterTv) {
    this.rootView = rootView;
    this.feedBack = feedBack;
    this.forgetPwdTv = forgetPwdTv;
    this.loginBtn = loginBtn;
    this.loginEmailAddressEt = loginEmailAddressEt;
    this.loginLy = loginLy;
    this.loginPasswordEt = loginPasswordEt;
    this.rootLayout = rootLayout;
    this.remindCheckIv = remindCheckIv;
    this.remindPsdLay = remindPsdLay;
    this.textView4 = textView4;
    this.useRegisterBtn = useRegisterBtn;
    this.useRegisterTv = useRegisterTv;
    // Each alias is assigned the same argument as its primary field; for example, accountEdit and
    // loginEmailAddressEt both receive the email edit field, so a change made through either name
    // shows through the other. None of the aliases carries @NonNull, but bind passes only checked,
    // non-null views.
    this.rememberIcon = remindCheckIv;
    this.accountEdit = loginEmailAddressEt;
    this.passwordEdit = loginPasswordEt;
    this.loginButton = loginBtn;
    this.forgetPwdView = forgetPwdTv;
    this.feedbackView = feedBack;
    // clearView and registerView take the two register text views, useRegisterBtn and
    // useRegisterTv, in that order.
    this.clearView = useRegisterBtn;
    this.registerView = useRegisterTv;
    this.rememberLayout = remindPsdLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that addView below decides attachment; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.user_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLoginActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view serves as rootLayout directly. This cast runs before any lookup, so a root
      // that is not a RelativeLayout throws ClassCastException before any missing child could be
      // reported.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // id is updated before every lookup, so a break leaves it naming the view that was not
      // found. With loginLy and textView4 both missing, loginLy is reported because it is checked
      // first.
      id = R.id.feedBack;
      TextView feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.forgetPwdTv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginEmailAddressEt;
      EditTextWithClear loginEmailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailAddressEt == null) {
        break missingId;
      }

      id = R.id.loginLy;
      LinearLayout loginLy = ViewBindings.findChildViewById(rootView, id);
      if (loginLy == null) {
        break missingId;
      }

      id = R.id.loginPasswordEt;
      EditTextWithClear loginPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEt == null) {
        break missingId;
      }

      id = R.id.remindCheckIv;
      ImageView remindCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (remindCheckIv == null) {
        break missingId;
      }

      id = R.id.remindPsdLay;
      LinearLayout remindPsdLay = ViewBindings.findChildViewById(rootView, id);
      if (remindPsdLay == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.useRegisterBtn;
      TextView useRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (useRegisterBtn == null) {
        break missingId;
      }

      id = R.id.useRegisterTv;
      TextView useRegisterTv = ViewBindings.findChildViewById(rootView, id);
      if (useRegisterTv == null) {
        break missingId;
      }

      return new UserLoginActivityBinding((RelativeLayout) rootView, feedBack, forgetPwdTv, loginBtn,
          loginEmailAddressEt, loginLy, loginPasswordEt, rootLayout, remindCheckIv, remindPsdLay,
          textView4, useRegisterBtn, useRegisterTv);
    }
    // Resolves the failing ID to its resource name so the NullPointerException message identifies
    // the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
