/*
 * Wraps the activity_eight_scale_measure layout in an object that exposes its back frame, image
 * view, weight text view and Lottie animation view as final fields, plus the root itself under a
 * second name. inflate builds the layout and delegates to bind. bind looks up the four children in
 * order and throws NullPointerException naming the first missing id. The root must be a
 * LinearLayout or the casts in bind fail.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tormenix.app.R;

public final class EightScaleMeasureBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout backLayout;

  public final ImageView bleIv;

  public final TextView eightScaleWeightTv;

  public final LottieAnimationView lottieView;

  /**
   * Always the same object as rootView, not a separate child view.
   */
  public final LinearLayout container;

  private EightScaleMeasureBinding(LinearLayout rootView, FrameLayout backLayout, ImageView bleIv,
      TextView eightScaleWeightTv, LottieAnimationView lottieView, LinearLayout container) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.bleIv = bleIv;
    this.eightScaleWeightTv = eightScaleWeightTv;
    this.lottieView = lottieView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EightScaleMeasureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EightScaleMeasureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so parent only sets layout params; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_eight_scale_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EightScaleMeasureBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.backLayout;
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.bleIv;
      ImageView bleIv = ViewBindings.findChildViewById(rootView, id);
      if (bleIv == null) {
        break missingId;
      }

      id = R.id.eight_scale_weight_tv;
      TextView eightScaleWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (eightScaleWeightTv == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView =
          ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // No lookup is done for container: the root is reused, so no missing-id check applies to it.
      LinearLayout container = (LinearLayout) rootView;

      return new EightScaleMeasureBinding((LinearLayout) rootView, backLayout, bleIv,
          eightScaleWeightTv, lottieView, container);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
