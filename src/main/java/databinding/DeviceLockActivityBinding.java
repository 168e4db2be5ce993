/*
 * Wraps R.layout.device_lock_activity, whose root is itself a LockPwdView, so bind makes no child
 * lookups. Both rootView and lockPwdView hold the same view object. inflate creates the layout and
 * passes its root to bind.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.lookpwdview.LockPwdView;

public final class DeviceLockActivityBinding implements ViewBinding {
  @NonNull
  private final LockPwdView rootView;

  @NonNull
  public final LockPwdView lockPwdView;

  private DeviceLockActivityBinding(@NonNull LockPwdView rootView,
      @NonNull LockPwdView lockPwdView) {
    this.rootView = rootView;
    this.lockPwdView = lockPwdView;
  }

  @Override
  @NonNull
  public LockPwdView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_lock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLockActivityBinding bind(@NonNull View rootView) {
    // With no id lookup that could fail, this null check is the only guard. A root of any other
    // type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LockPwdView lockPwdView = (LockPwdView) rootView;

    return new DeviceLockActivityBinding((LockPwdView) rootView, lockPwdView);
  }
}
