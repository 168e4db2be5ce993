package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormenix.app.R;

/**
 * Binding for R.layout.activity_message_detail: the root and the views the screen reads, looked up by id.
 */
public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView genderView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button refuseButton;

  @NonNull
  public final TextView timeText;

  private ActivityMessageDetailBinding(@NonNull View rootView, Button acceptButton, ImageView avatarView, TextView detailText, ImageView genderView, TextView nameText, Button refuseButton, TextView timeText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.avatarView = avatarView;
    this.detailText = detailText;
    this.genderView = genderView;
    this.nameText = nameText;
    this.refuseButton = refuseButton;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the layout lacks. */
  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.genderView;
      ImageView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.refuseButton;
      Button refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ActivityMessageDetailBinding(rootView, acceptButton, avatarView, detailText, genderView, nameText, refuseButton, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
