/*
 * Wraps the activity_new_login tree and exposes thirteen of its descendants as final fields, among
 * them two EditTextWithClear inputs, one Button, a FrameLayout and a LinearLayout. inflate builds
 * the tree from the layout and hands its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind finds each child in field declaration order and throws on the first one absent,
 * naming its resource. A returned binding therefore has every reference set, and getRoot gives
 * back the RelativeLayout root.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public final class NewLoginActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView changePswTypeIv;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final EditTextWithClear emailEt;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ImageView loginHeaderBgIv;

  @NonNull
  public final EditTextWithClear pswEt;

  @NonNull
  public final TextView pswHintTv;

  @NonNull
  public final ImageView pswIv;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final ImageView remindCheckIv;

  @NonNull
  public final LinearLayout remindCheckLl;

  private NewLoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView changePswTypeIv, @NonNull FrameLayout contentFl,
      @NonNull EditTextWithClear emailEt, @NonNull ImageView emailIv, @NonNull TextView forgetPwdTv,
      @NonNull Button loginBtn, @NonNull ImageView loginHeaderBgIv, @NonNull EditTextWithClear pswEt,
      @NonNull TextView pswHintTv, @NonNull ImageView pswIv, @NonNull TextView registerTv,
      @NonNull ImageView remindCheckIv, @NonNull LinearLayout remindCheckLl) {
    this.rootView = rootView;
    this.changePswTypeIv = changePswTypeIv;
    this.contentFl = contentFl;
    this.emailEt = emailEt;
    this.emailIv = emailIv;
    this.forgetPwdTv = forgetPwdTv;
    this.loginBtn = loginBtn;
    this.loginHeaderBgIv = loginHeaderBgIv;
    this.pswEt = pswEt;
    this.pswHintTv = pswHintTv;
    this.pswIv = pswIv;
    this.registerTv = registerTv;
    this.remindCheckIv = remindCheckIv;
    this.remindCheckLl = remindCheckLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null for parent drops the root's layout_ attributes, because the inflater has no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and the root added afterwards, because inflating with attach
    // true would return the parent and break the RelativeLayout cast in bind. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLoginActivityBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.change_psw_type_iv;
      // Lookups search beneath the root, not the root itself, and run in field declaration order,
      // so the error names the earliest missing id in this sequence.
      ImageView changePswTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (changePswTypeIv == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.emailEt;
      // emailEt and pswEt must both resolve to EditTextWithClear. A view of another class under
      // either id fails at the assignment with ClassCastException, before the null check runs.
      EditTextWithClear emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_iv;
      ImageView emailIv = ViewBindings.findChildViewById(rootView, id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.forget_pwd_tv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_header_bg_iv;
      ImageView loginHeaderBgIv = ViewBindings.findChildViewById(rootView, id);
      if (loginHeaderBgIv == null) {
        break missingId;
      }

      id = R.id.pswEt;
      EditTextWithClear pswEt = ViewBindings.findChildViewById(rootView, id);
      if (pswEt == null) {
        break missingId;
      }

      id = R.id.psw_hint_tv;
      // Example: if every lookup up to pswEt succeeds but psw_hint_tv is absent, id is
      // R.id.psw_hint_tv when the block ends, and the four remaining lookups never run.
      TextView pswHintTv = ViewBindings.findChildViewById(rootView, id);
      if (pswHintTv == null) {
        break missingId;
      }

      id = R.id.psw_iv;
      ImageView pswIv = ViewBindings.findChildViewById(rootView, id);
      if (pswIv == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.remind_check_iv;
      ImageView remindCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (remindCheckIv == null) {
        break missingId;
      }

      id = R.id.remind_check_ll;
      LinearLayout remindCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (remindCheckLl == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after all
      // thirteen lookups have passed.
      return new NewLoginActivityBinding((RelativeLayout) rootView, changePswTypeIv, contentFl,
          emailEt, emailIv, forgetPwdTv, loginBtn, loginHeaderBgIv, pswEt, pswHintTv, pswIv,
          registerTv, remindCheckIv, remindCheckLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the id's package-qualified name,
    // for example one ending in id/remind_check_ll.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
