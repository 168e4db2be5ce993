/*
 * Wraps the root of the inflated dual-scale network error layout. The inflate methods build the
 * view tree and hand its root to bind, which holds no child view references.
 */
package scalebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.tormenix.app.R;

/**
 * View binding of layout activity_double_scale_net_error: the dual-scale network error screen (its views are looked up by id).
 */
public final class DoubleScaleNetErrorBinding implements ViewBinding {
  private final View rootView;

  private DoubleScaleNetErrorBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DoubleScaleNetErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DoubleScaleNetErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent. It is
    // added by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_double_scale_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DoubleScaleNetErrorBinding bind(View rootView) {
    // A null root fails here, naming "rootView", instead of later in getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DoubleScaleNetErrorBinding(rootView);
  }
}
