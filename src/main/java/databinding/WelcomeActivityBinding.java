/*
 * Binds the welcome_activity layout, rooted at a RelativeLayout, to its background image, a text
 * view and two buttons. inflate creates the tree and passes the root to bind, which looks up the
 * four children by ID in order and, if any is absent, throws naming the first one missing. The
 * constructor also copies three of those views into second fields, so each pair refers to one view
 * object.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;

public final class WelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final TextView gdprTv;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final Button registerBtn;

  /** The same views under the names the welcome screen uses. */
  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button loginButton;

  /**
   * Typed as TextView because it holds the gdprTv view, not a button.
   */
  @NonNull
  public final TextView privacyButton;

  private WelcomeActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImageView,
      @NonNull TextView gdprTv, @NonNull Button loginBtn, @NonNull Button registerBtn) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.gdprTv = gdprTv;
    this.loginBtn = loginBtn;
    this.registerBtn = registerBtn;
    // registerButton, loginButton and privacyButton are plain copies of the references just
    // stored, so listeners set through either name act on the same widget.
    this.registerButton = registerBtn;
    this.loginButton = loginBtn;
    this.privacyButton = gdprTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent only on request; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    int id;
    // With loginBtn and registerBtn both absent, id holds loginBtn's ID when the block exits,
    // since loginBtn is looked up first.
    missingId: {
      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.gdprTv;
      TextView gdprTv = ViewBindings.findChildViewById(rootView, id);
      if (gdprTv == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      return new WelcomeActivityBinding((RelativeLayout) rootView, bgImageView, gdprTv, loginBtn,
          registerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
