/*
 * Binds the views of the activity_new_system_message layout into one object. inflate builds the
 * view tree and hands its root to bind, which looks up a frame and two text views by ID and stores
 * them with the root; bind can also be called directly on a tree built elsewhere.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;

public final class ActivityNewSystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView notificationTv;

  private ActivityNewSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFl, @NonNull TextView messageTv,
      @NonNull TextView notificationTv) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.messageTv = messageTv;
    this.notificationTv = notificationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout parameters from it without
    // attaching. Attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_new_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSystemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its own ID and leaves the block, so only the first missing view
    // in declared order is reported. If message_tv and notification_tv are both absent, the
    // message names message_tv.
    missingId: {
      int content_fl = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, content_fl);
      if (contentFl == null) {
        id = content_fl;
        break missingId;
      }

      int message_tv = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, message_tv);
      if (messageTv == null) {
        id = message_tv;
        break missingId;
      }

      int notification_tv = R.id.notification_tv;
      TextView notificationTv = ViewBindings.findChildViewById(rootView, notification_tv);
      if (notificationTv == null) {
        id = notification_tv;
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new ActivityNewSystemMessageBinding((LinearLayout) rootView, contentFl, messageTv,
          notificationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
