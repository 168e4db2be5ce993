/*
 * Wraps the inflated activity_ble_detection_tips layout and types it as its LinearLayout root.
 * Both inflate paths end in bind, which rejects a null root before the cast, so a null view
 * reports as a NullPointerException naming rootView.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tormenix.app.R;

/**
 * Root of R.layout.activity_ble_detection_tips; BleDetectionDescActivity looks its views up by id itself.
 */
public final class ActivityBleDetectionTipsBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivityBleDetectionTipsBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBleDetectionTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBleDetectionTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape the root's layout params without attaching. The view
    // is added afterwards, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ble_detection_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The layout's root must be a LinearLayout; otherwise the cast fails. */
  public static ActivityBleDetectionTipsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityBleDetectionTipsBinding((LinearLayout) rootView);
  }
}
