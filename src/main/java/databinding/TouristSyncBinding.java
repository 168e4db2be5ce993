/*
 * Gives typed access to the CircleProgressBar and TextView of the activity_tourist_sync layout,
 * whose root must be a ConstraintLayout. inflate creates the layout and passes the root to bind.
 * bind resolves progress, then syncingDataTv, and throws a NullPointerException naming the first
 * missing ID.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.tormenix.app.R;

public final class TouristSyncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final TextView syncingDataTv;

  private TouristSyncBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar progress, @NonNull TextView syncingDataTv) {
    this.rootView = rootView;
    this.progress = progress;
    this.syncingDataTv = syncingDataTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouristSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouristSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_tourist_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouristSyncBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // If progress is missing, id holds R.id.progress at the break and syncingDataTv is never
    // looked up.
    missingId: {
      id = R.id.progress;
      CircleProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.syncingDataTv;
      TextView syncingDataTv = ViewBindings.findChildViewById(rootView, id);
      if (syncingDataTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot's return
      // type.
      return new TouristSyncBinding((ConstraintLayout) rootView, progress, syncingDataTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
