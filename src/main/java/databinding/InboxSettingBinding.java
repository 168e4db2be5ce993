/*
 * Wraps the activity_inbox_setting layout in an object holding its status image view and its
 * relative layout as final fields. inflate creates the layout and calls bind, which checks both
 * children in that order and throws on the first one absent. bind also accepts a view inflated
 * elsewhere, as long as its root is a LinearLayout.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tormenix.app.R;

public final class InboxSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView checkStatusIv;

  public final RelativeLayout inboxRl;

  private InboxSettingBinding(LinearLayout rootView, ImageView checkStatusIv,
      RelativeLayout inboxRl) {
    this.rootView = rootView;
    this.checkStatusIv = checkStatusIv;
    this.inboxRl = inboxRl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InboxSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InboxSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params. Attaching is left to addView below, which fails on
    // a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inbox_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InboxSettingBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.check_status_iv;
      ImageView checkStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusIv == null) {
        break missingId;
      }

      id = R.id.inbox_rl;
      RelativeLayout inboxRl = ViewBindings.findChildViewById(rootView, id);
      if (inboxRl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new InboxSettingBinding((LinearLayout) rootView, checkStatusIv, inboxRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
