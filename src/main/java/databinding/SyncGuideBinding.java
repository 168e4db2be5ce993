/*
 * Gives typed access to a button, a text view and a RecyclerView inside the activity_sync_guide
 * layout. inflate creates the layout and passes its root to bind. bind must find all three views
 * by ID before the private constructor runs; otherwise it throws a NullPointerException naming the
 * first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;

public final class SyncGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button guideBtn;

  @NonNull
  public final TextView guideTv;

  /**
   * bind only finds this view; no adapter is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private SyncGuideBinding(@NonNull RelativeLayout rootView, @NonNull Button guideBtn,
      @NonNull TextView guideTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.guideBtn = guideBtn;
    this.guideTv = guideTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only. Attaching happens below and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sync_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncGuideBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // Lookups run guideBtn, guideTv, then recyclerView. If guideTv is absent, id holds guideTv at
    // the break, and recyclerView is never looked up.
    missingId: {
      id = R.id.guideBtn;
      Button guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.guideTv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new SyncGuideBinding((RelativeLayout) rootView, guideBtn, guideTv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
