package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.tormenix.app.R;
import com.tormenix.app.system.view.widget.RulerView;

/**
 * Views of R.layout.register_weight_activity: the weight ruler and the confirm button.
 */
public final class RegisterWeightBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button confirmButton;

  public final RulerView rulerView;

  private RegisterWeightBinding(RelativeLayout rootView, Button confirmButton, RulerView rulerView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.rulerView = rulerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RegisterWeightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegisterWeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_weight_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** A missing view fails with its resource name; a root of another type fails the cast. */
  public static RegisterWeightBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sureBtn;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      return new RegisterWeightBinding((RelativeLayout) rootView, confirmButton, rulerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
