/*
 * Binds the request_dialog_activity layout: bind looks up the button bar, the cancel and confirm
 * buttons and the content TextView, and also exposes the root as rootLayout. As a result,
 * rootLayout and getRoot return the same RelativeLayout object.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;

public final class RequestDialogActivityBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView contentTv;

  /**
   * Not a separate child view: bind fills it from the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private RequestDialogActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonBar, @NonNull Button cancelBtn, @NonNull Button confirmBtn,
      @NonNull TextView contentTv, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.request_dialog_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestDialogActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // buttonBar is checked first, so a layout lacking both buttonBar and contentTv reports
      // buttonBar.
      id = R.id.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, so it can never be missing and needs no
      // null check.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The root is cast twice, here and just above; both casts throw ClassCastException together
      // if the root is another type.
      return new RequestDialogActivityBinding((RelativeLayout) rootView, buttonBar, cancelBtn,
          confirmBtn, contentTv, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
