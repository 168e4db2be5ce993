/*
 * Builds the views of the download-link layout. Both inflate overloads end in bind, which looks up
 * the one required child and wraps it together with the root; if the child is absent, bind fails
 * instead of returning a binding.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tormenix.app.R;

/**
 * The views of user_download_app_activity: the download link.
 */
public final class UserDownloadAppActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadTv;

  private UserDownloadAppActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView downloadTv) {
    this.rootView = rootView;
    this.downloadTv = downloadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDownloadAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDownloadAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind always receives the
    // inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.user_download_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDownloadAppActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the return to the throw below, which names
    // the id by its resource name.
    missingId: {
      id = R.id.downloadTv;
      TextView downloadTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a view whose root is of that type.
      return new UserDownloadAppActivityBinding((LinearLayout) rootView, downloadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
