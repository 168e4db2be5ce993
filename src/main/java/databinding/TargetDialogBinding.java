/*
 * Gives typed access to the layout_target_dialog layout, a LinearLayout root holding a confirm
 * button and a text view. inflate creates the tree and hands its root to bind. bind looks up both
 * children in order and either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;

/**
 * View binding for layout layout_target_dialog.
 */
public final class TargetDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button targetConfirmBtn;

  public final TextView targetTv;

  private TargetDialogBinding(LinearLayout rootView, Button targetConfirmBtn, TextView targetTv) {
    this.rootView = rootView;
    this.targetConfirmBtn = targetConfirmBtn;
    this.targetTv = targetTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TargetDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TargetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters even though the view is inflated unattached. When
    // attachToParent is true it also receives the view through addView, so it must be non-null.
    View root = inflater.inflate(R.layout.layout_target_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TargetDialogBinding bind(View rootView) {
    // id holds the last looked-up view so a failure can name the missing one.
    int id;
    missingId: {
      // The ids use snake_case (target_confirm_btn, target_tv), while the fields use camel case.
      id = R.id.target_confirm_btn;
      Button targetConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (targetConfirmBtn == null) {
        break missingId;
      }

      // This lookup runs only after the button was found. A layout missing both children therefore
      // reports target_confirm_btn.
      id = R.id.target_tv;
      TextView targetTv = ViewBindings.findChildViewById(rootView, id);
      if (targetTv == null) {
        break missingId;
      }

      // The root is not stored under a second name here; getRoot alone exposes it.
      return new TargetDialogBinding((LinearLayout) rootView, targetConfirmBtn, targetTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
