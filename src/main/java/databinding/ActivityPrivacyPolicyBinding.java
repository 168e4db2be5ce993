/*
 * Holds the views of the activity_privacy_policy layout: a web view inside a frame, and a bottom
 * bar with a check image, a check area and a button. inflate creates the tree from the layout and
 * passes its root to bind, which resolves six child views by ID and wraps them with the root. bind
 * may also be called directly on a tree inflated elsewhere.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agreenCheckIv;

  @NonNull
  public final LinearLayout bottomLy;

  @NonNull
  public final RelativeLayout checkBox;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final FrameLayout webLay;

  @NonNull
  public final WebView webView;

  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView agreenCheckIv, @NonNull LinearLayout bottomLy,
      @NonNull RelativeLayout checkBox, @NonNull Button loginBtn, @NonNull FrameLayout webLay,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreenCheckIv = agreenCheckIv;
    this.bottomLy = bottomLy;
    this.checkBox = checkBox;
    this.loginBtn = loginBtn;
    this.webLay = webLay;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that attaching stays under the attachToParent flag;
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup rather than after a failure, so when a lookup returns null the
    // break leaves id holding exactly that view's ID. Views are checked in declared order, so with
    // both checkBox and webView absent the error names checkBox.
    missingId: {
      id = R.id.agreenCheckIv;
      ImageView agreenCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (agreenCheckIv == null) {
        break missingId;
      }

      id = R.id.bottomLy;
      LinearLayout bottomLy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLy == null) {
        break missingId;
      }

      id = R.id.checkBox;
      RelativeLayout checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.webLay;
      FrameLayout webLay = ViewBindings.findChildViewById(rootView, id);
      if (webLay == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, agreenCheckIv, bottomLy,
          checkBox, loginBtn, webLay, webView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, which
    // is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
