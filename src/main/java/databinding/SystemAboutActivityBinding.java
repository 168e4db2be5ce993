/*
 * Inflates system_about_activity and binds the brand and company texts, the new-version image, the
 * update view and the version text, keeping the root as a plain View. inflate passes the inflated
 * root to bind, which searches the five ids in a fixed order and builds the binding only if all
 * are found.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormenix.app.R;

/**
 * Binding for R.layout.system_about_activity: the root and the views the screen reads, looked up by id.
 */
public final class SystemAboutActivityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final ImageView newVersionBadge;

  @NonNull
  public final View updateButton;

  @NonNull
  public final TextView versionText;

  private SystemAboutActivityBinding(@NonNull View rootView, TextView brandText, TextView companyText, ImageView newVersionBadge, View updateButton, TextView versionText) {
    this.rootView = rootView;
    this.brandText = brandText;
    this.companyText = companyText;
    this.newVersionBadge = newVersionBadge;
    this.updateButton = updateButton;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemAboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemAboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; adding root afterwards means bind gets the inflated
    // layout, not the parent. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.system_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the layout lacks. */
  @NonNull
  public static SystemAboutActivityBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so when a break leaves the block, id names the missing
    // view. For example, with no updateButton, the exception names it after three views were
    // found, and versionText is not searched.
    int id;
    missingId: {
      id = R.id.brandText;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.companyText;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.newVersionBadge;
      ImageView newVersionBadge = ViewBindings.findChildViewById(rootView, id);
      if (newVersionBadge == null) {
        break missingId;
      }

      id = R.id.updateButton;
      // updateButton is typed as View, so any kind of view under this id is accepted.
      View updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new SystemAboutActivityBinding(rootView, brandText, companyText, newVersionBadge, updateButton, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
