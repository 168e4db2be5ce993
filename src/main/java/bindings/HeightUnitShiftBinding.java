/*
 * Binding for the height unit layout that holds only its LinearLayout root; both inflate paths end
 * in bind, which checks and casts that root.
 */
package bindings;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tormenix.app.R;

/**
 * Root of R.layout.activity_height_unit_shift; HeightUnitShiftActivity looks its list up by id itself.
 */
public final class HeightUnitShiftBinding implements ViewBinding {
  private final LinearLayout rootView;

  private HeightUnitShiftBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeightUnitShiftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeightUnitShiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root is returned; attaching separately keeps bind
    // receiving that root.
    View root = inflater.inflate(R.layout.activity_height_unit_shift, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** The layout's root must be a LinearLayout; otherwise the cast fails. */
  public static HeightUnitShiftBinding bind(View rootView) {
    // A null root fails at once, with a message naming the argument, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new HeightUnitShiftBinding((LinearLayout) rootView);
  }
}
