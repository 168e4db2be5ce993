/*
 * Wraps the weight_change_prompt_activity layout: an image, a text view and a button under a
 * LinearLayout root. inflate builds the tree and hands the root to bind, which resolves the three
 * children by ID in a fixed order and returns a binding only when all of them exist.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;

public final class WeightChangePromptActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView promptIv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final Button toMeasure;

  private WeightChangePromptActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView promptIv, @NonNull TextView promptTv, @NonNull Button toMeasure) {
    this.rootView = rootView;
    this.promptIv = promptIv;
    this.promptTv = promptTv;
    this.toMeasure = toMeasure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeightChangePromptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeightChangePromptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters, with false so that
    // attachment stays under attachToParent; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.weight_change_prompt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightChangePromptActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run promptIv, promptTv, toMeasure; the first null stops the block with id still set
    // to that view. A layout lacking both promptTv and toMeasure therefore reports promptTv.
    missingId: {
      id = R.id.promptIv;
      ImageView promptIv = ViewBindings.findChildViewById(rootView, id);
      if (promptIv == null) {
        break missingId;
      }

      id = R.id.promptTv;
      TextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.toMeasure;
      Button toMeasure = ViewBindings.findChildViewById(rootView, id);
      if (toMeasure == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; otherwise this cast throws ClassCastException.
      return new WeightChangePromptActivityBinding((LinearLayout) rootView, promptIv, promptTv,
          toMeasure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
