/*
 * Binds R.layout.system_device_password_set_activity, whose LinearLayout root must contain one
 * required lock-password view. inflate optionally attaches the root to a parent and passes it to
 * bind. bind returns a holder exposing that view through lockPwdView, or throws naming its id when
 * it is absent.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.lookpwdview.LockPwdView;

public final class SystemDevicePasswordSetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LockPwdView lockPwdView;

  private SystemDevicePasswordSetBinding(LinearLayout rootView,
      LockPwdView lockPwdView) {
    this.rootView = rootView;
    this.lockPwdView = lockPwdView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SystemDevicePasswordSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SystemDevicePasswordSetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so bind receives the inflated root and not the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.system_device_password_set_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SystemDevicePasswordSetBinding bind(View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.lockPwdView;
      LockPwdView lockPwdView = ViewBindings.findChildViewById(rootView, id);
      if (lockPwdView == null) {
        break missingId;
      }

      return new SystemDevicePasswordSetBinding((LinearLayout) rootView, lockPwdView);
    }
    // With a single lookup, this message can only ever name R.id.lockPwdView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
