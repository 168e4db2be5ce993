/*
 * Binds the register_weight_activity layout to its RulerView and the button sureBtn. inflate
 * creates the tree, and bind verifies both children exist before wrapping them with the
 * RelativeLayout root, throwing with the name of the first one absent.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.system.view.widget.RulerView;

public final class RegisterWeightActivityBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RulerView rulerView;

  @NonNull
  public final Button sureBtn;

  private RegisterWeightActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RulerView rulerView, @NonNull Button sureBtn) {
    this.rootView = rootView;
    this.rulerView = rulerView;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterWeightActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterWeightActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.register_weight_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterWeightActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // rulerView is checked first, so if both views are missing the exception names rulerView and
      // sureBtn is never looked up.
      id = R.id.rulerView;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new RegisterWeightActivityBinding((RelativeLayout) rootView, rulerView, sureBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
