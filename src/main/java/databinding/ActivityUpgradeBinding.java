/*
 * Binds the three views of the upgrade_dialog layout to a RelativeLayout root. bind looks up
 * contentTv, cancelBtn and confirmBtn in that order and returns a binding only when all three are
 * found. That is what lets every field be marked @NonNull.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tormenix.app.R;

/**
 * The views of upgrade_dialog under the names the upgrade screen uses: the text that shows
 * the new version (contentTv), the cancel button and the upgrade (confirm) button.
 */
public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button upgradeButton;

  private ActivityUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull TextView versionName, @NonNull Button cancelButton, @NonNull Button upgradeButton) {
    this.rootView = rootView;
    this.versionName = versionName;
    this.cancelButton = cancelButton;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape the root's layout params; the root stays detached until the
    // addView below. addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first view not found.
    // For example, a layout without cancelBtn throws naming cancelBtn, even if confirmBtn is also
    // absent.
    missingId: {
      id = R.id.contentTv;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all three views are found, so a missing view is
      // reported before a wrong root type.
      return new ActivityUpgradeBinding((RelativeLayout) rootView, versionName, cancelButton, upgradeButton);
    }
    // Only reachable through a break; the int id is turned into its resource name so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
