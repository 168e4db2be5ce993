/*
 * Wraps the upgrade_dialog layout, a RelativeLayout root holding a button bar, two buttons, a
 * progress bar and two text views, in a holder with one final field per view. Both inflate
 * overloads end in bind, which resolves the six ids in declaration order. It either returns a
 * fully populated holder or throws, naming the first absent id.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;

public final class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ProgressBar captionProgressBar;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView progressTv;

  /**
   * Each field is set once here and never reassigned, so the references stay tied to the view tree
   * passed to bind.
   */
  private UpgradeDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonBar,
      @NonNull Button cancelBtn, @NonNull ProgressBar captionProgressBar,
      @NonNull Button confirmBtn, @NonNull TextView contentTv, @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.cancelBtn = cancelBtn;
    this.captionProgressBar = captionProgressBar;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater use it for the root's layout
    // params; addView runs next only when requested and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // buttonBar is checked first, so a layout lacking it reports buttonBar even if later views
      // such as progressTv are also absent.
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

      id = R.id.captionProgressBar;
      ProgressBar captionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (captionProgressBar == null) {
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

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; rootView must itself be a
      // RelativeLayout for this cast to succeed.
      return new UpgradeDialogBinding((RelativeLayout) rootView, buttonBar, cancelBtn,
          captionProgressBar, confirmBtn, contentTv, progressTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
