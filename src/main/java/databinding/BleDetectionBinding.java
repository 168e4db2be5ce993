/*
 * Inflates activity_ble_detection_result and wraps its root; the binding holds no view fields, so
 * callers reach child views only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.app.R;

/**
 * View binding of layout activity_ble_detection_result: the Bluetooth check result screen (its views are looked up by id).
 */
public final class BleDetectionBinding implements ViewBinding {
  private final View rootView;

  private BleDetectionBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BleDetectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching after inflation means bind gets the inflated layout, not the parent.
   */
  public static BleDetectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ble_detection_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only a null root is rejected, with a NullPointerException naming it; no child id is checked,
   * so any view is accepted.
   */
  public static BleDetectionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BleDetectionBinding(rootView);
  }
}
