/*
 * Binds the launcher_activity layout: a LinearLayout root and one ImageView. inflate creates the
 * tree and passes its root to bind. bind checks for the image, reuses the root for rootLayout and
 * builds the binding. A missing image ends the call with a NullPointerException naming its id.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormenix.app.R;

/**
 * View binding for layout launcher_activity.
 */
public final class LauncherActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  /**
   * Refers to the same object as rootView, not to a child view.
   */
  public final LinearLayout rootLayout;

  private LauncherActivityBinding(LinearLayout rootView, ImageView imageView,
      LinearLayout rootLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LauncherActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LauncherActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root, which bind needs. The
    // optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.launcher_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LauncherActivityBinding bind(View rootView) {
    // id holds the last looked-up view so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, after the image
      // lookup has already succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new LauncherActivityBinding((LinearLayout) rootView, imageView, rootLayout);
    }
    // Only imageView can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
