/*
 * Wraps the inflated activity_ble_detection layout and exposes only its root view. No child views
 * are looked up, so binding fails only on a null root and never on a missing id. Both inflate
 * overloads end in bind, the one place a binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.app.R;

/**
 * View binding of layout activity_ble_detection: the Bluetooth check screen (its views are looked up by id).
 */
public final class ActivityBleDetectionBinding implements ViewBinding {
  private final View rootView;

  private ActivityBleDetectionBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityBleDetectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBleDetectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked, so a true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.activity_ble_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBleDetectionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityBleDetectionBinding(rootView);
  }
}
