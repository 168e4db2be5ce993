/*
 * Wraps the activity_measure_tip layout in an object that exposes its back frame, indicator layout
 * and ViewPager as final fields. inflate creates the layout and passes the root to bind, which
 * looks up the three children in order and throws NullPointerException naming the first missing
 * id. bind also works on a view inflated elsewhere, provided its root is a LinearLayout.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.tormenix.app.R;

public final class MelveDorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout backFl;

  public final LinearLayout indicatorLl;

  public final ViewPager tipVp;

  private MelveDorBinding(LinearLayout rootView, FrameLayout backFl, LinearLayout indicatorLl,
      ViewPager tipVp) {
    this.rootView = rootView;
    this.backFl = backFl;
    this.indicatorLl = indicatorLl;
    this.tipVp = tipVp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MelveDorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MelveDorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so parent only shapes layout params; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_measure_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MelveDorBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.backFl;
      FrameLayout backFl = ViewBindings.findChildViewById(rootView, id);
      if (backFl == null) {
        // Exiting here skips the indicatorLl and tipVp checks, so only backFl is reported even if
        // they are also absent.
        break missingId;
      }

      id = R.id.indicatorLl;
      LinearLayout indicatorLl = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLl == null) {
        break missingId;
      }

      id = R.id.tipVp;
      ViewPager tipVp = ViewBindings.findChildViewById(rootView, id);
      if (tipVp == null) {
        break missingId;
      }

      return new MelveDorBinding((LinearLayout) rootView, backFl, indicatorLl, tipVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
