/*
 * Maps the user_register_activity layout, rooted in a FrameLayout, to seventeen typed views. These
 * include three EditTextWithClear fields, an XSwitchButton and a CircleImageView from the
 * project's widget classes alongside platform widgets. inflate creates the tree and delegates to
 * bind, which finds each view by id under the root in alphabetical field order. bind builds the
 * holder only once every lookup has succeeded. Any absent id makes bind throw, naming the first
 * one it met, so callers get either a complete holder or an exception, never a partly bound one.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;
import com.tormenix.app.other.widget.imageview.CircleImageView;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

public final class UserRegisterBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; it is exposed only through getRoot, which returns the
   * same reference bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XSwitchButton athleteSb;

  @NonNull
  public final EditTextWithClear birthdayEt;

  @NonNull
  public final TextView gdprDescTv;

  @NonNull
  public final EditTextWithClear heightEt;

  @NonNull
  public final LinearLayout manLy;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final CircleImageView registerIv;

  @NonNull
  public final LinearLayout registerLy;

  @NonNull
  public final ImageView registerManIv;

  @NonNull
  public final TextView registerManTv;

  @NonNull
  public final ImageView registerWomanIv;

  @NonNull
  public final TextView registerWomanTv;

  @NonNull
  public final ImageView right_icon_iv;

  /**
   * scrollView is a ScrollView found below the FrameLayout root, not the root itself; bind looks
   * it up like every other child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout set_athlete_model_ry;

  @NonNull
  public final EditTextWithClear usernameEt;

  @NonNull
  public final LinearLayout womanLy;

  /**
   * The seventeen view arguments follow the root in the same order as the fields, and bind passes
   * them by position, so any reordering here must be mirrored in the constructor call inside bind.
   */
  private UserRegisterBinding(@NonNull FrameLayout rootView, @NonNull XSwitchButton athleteSb,
      @NonNull EditTextWithClear birthdayEt, @NonNull TextView gdprDescTv,
      @NonNull EditTextWithClear heightEt, @NonNull LinearLayout manLy, @NonNull Button registerBtn,
      @NonNull CircleImageView registerIv, @NonNull LinearLayout registerLy,
      @NonNull ImageView registerManIv, @NonNull TextView registerManTv,
      @NonNull ImageView registerWomanIv, @NonNull TextView registerWomanTv,
      @NonNull ImageView right_icon_iv, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout set_athlete_model_ry, @NonNull EditTextWithClear usernameEt,
      @NonNull LinearLayout womanLy) {
    this.rootView = rootView;
    this.athleteSb = athleteSb;
    this.birthdayEt = birthdayEt;
    this.gdprDescTv = gdprDescTv;
    this.heightEt = heightEt;
    this.manLy = manLy;
    this.registerBtn = registerBtn;
    this.registerIv = registerIv;
    this.registerLy = registerLy;
    this.registerManIv = registerManIv;
    this.registerManTv = registerManTv;
    this.registerWomanIv = registerWomanIv;
    this.registerWomanTv = registerWomanTv;
    this.right_icon_iv = right_icon_iv;
    this.scrollView = scrollView;
    this.set_athlete_model_ry = set_athlete_model_ry;
    this.usernameEt = usernameEt;
    this.womanLy = womanLy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; attaching is done separately by addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.user_register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. A layout missing both heightEt and
      // womanLy reports heightEt, the fourth lookup, and womanLy is never searched.
      id = R.id.athleteSb;
      XSwitchButton athleteSb = ViewBindings.findChildViewById(rootView, id);
      if (athleteSb == null) {
        break missingId;
      }

      id = R.id.birthdayEt;
      EditTextWithClear birthdayEt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEt == null) {
        break missingId;
      }

      id = R.id.gdprDescTv;
      TextView gdprDescTv = ViewBindings.findChildViewById(rootView, id);
      if (gdprDescTv == null) {
        break missingId;
      }

      id = R.id.heightEt;
      EditTextWithClear heightEt = ViewBindings.findChildViewById(rootView, id);
      if (heightEt == null) {
        break missingId;
      }

      id = R.id.manLy;
      LinearLayout manLy = ViewBindings.findChildViewById(rootView, id);
      if (manLy == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.registerIv;
      // The result is assigned to CircleImageView, so if the view under registerIv is of another
      // class, this line fails with ClassCastException rather than reaching the missing-view
      // exception below.
      CircleImageView registerIv = ViewBindings.findChildViewById(rootView, id);
      if (registerIv == null) {
        break missingId;
      }

      id = R.id.registerLy;
      LinearLayout registerLy = ViewBindings.findChildViewById(rootView, id);
      if (registerLy == null) {
        break missingId;
      }

      id = R.id.registerManIv;
      ImageView registerManIv = ViewBindings.findChildViewById(rootView, id);
      if (registerManIv == null) {
        break missingId;
      }

      id = R.id.registerManTv;
      TextView registerManTv = ViewBindings.findChildViewById(rootView, id);
      if (registerManTv == null) {
        break missingId;
      }

      id = R.id.registerWomanIv;
      ImageView registerWomanIv = ViewBindings.findChildViewById(rootView, id);
      if (registerWomanIv == null) {
        break missingId;
      }

      id = R.id.registerWomanTv;
      TextView registerWomanTv = ViewBindings.findChildViewById(rootView, id);
      if (registerWomanTv == null) {
        break missingId;
      }

      id = R.id.right_icon_iv;
      ImageView right_icon_iv = ViewBindings.findChildViewById(rootView, id);
      if (right_icon_iv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.set_athlete_model_ry;
      RelativeLayout set_athlete_model_ry =
          ViewBindings.findChildViewById(rootView, id);
      if (set_athlete_model_ry == null) {
        break missingId;
      }

      id = R.id.usernameEt;
      EditTextWithClear usernameEt = ViewBindings.findChildViewById(rootView, id);
      if (usernameEt == null) {
        break missingId;
      }

      id = R.id.womanLy;
      LinearLayout womanLy = ViewBindings.findChildViewById(rootView, id);
      if (womanLy == null) {
        break missingId;
      }

      // Only reached after all seventeen non-null checks; the cast also requires the root passed
      // to bind to be a FrameLayout.
      return new UserRegisterBinding((FrameLayout) rootView, athleteSb, birthdayEt, gdprDescTv,
          heightEt, manLy, registerBtn, registerIv, registerLy, registerManIv, registerManTv,
          registerWomanIv, registerWomanTv, right_icon_iv, scrollView, set_athlete_model_ry,
          usernameEt, womanLy);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view, e.g. "Missing required view with ID: <package>:id/usernameEt" when only
    // usernameEt is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
