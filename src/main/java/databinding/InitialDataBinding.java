/*
 * Wraps the activity_initial_data layout in an object holding its two buttons as final fields.
 * Either inflate overload creates the layout and passes the root to bind, which checks that both
 * buttons exist and throws NullPointerException naming the first missing id.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormenix.app.R;

public final class InitialDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button manualInputBtn;

  public final Button measureBtn;

  private InitialDataBinding(LinearLayout rootView, Button manualInputBtn, Button measureBtn) {
    this.rootView = rootView;
    this.manualInputBtn = manualInputBtn;
    this.measureBtn = measureBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InitialDataBinding inflate(LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached, and the caller adds getRoot() to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static InitialDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_initial_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InitialDataBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.manualInputBtn;
      Button manualInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualInputBtn == null) {
        // If both buttons are missing, only manualInputBtn is reported, since the block exits at
        // the first null.
        break missingId;
      }

      id = R.id.measureBtn;
      Button measureBtn = ViewBindings.findChildViewById(rootView, id);
      if (measureBtn == null) {
        break missingId;
      }

      return new InitialDataBinding((LinearLayout) rootView, manualInputBtn, measureBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
