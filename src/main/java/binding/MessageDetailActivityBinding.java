/*
 * Wraps a message_detail_activity tree and exposes seven of its descendants as final fields, among
 * them two Buttons and a CircleImageView. inflate builds the tree and passes its root to bind, and
 * bind also accepts a tree inflated elsewhere. bind looks up each child in declaration order and
 * stops at the first absent one. A returned binding therefore never holds a null field, and only
 * the first missing id is ever reported.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.imageview.CircleImageView;

public final class MessageDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agreeBtn;

  @NonNull
  public final TextView messageExplain;

  @NonNull
  public final Button refuseBtn;

  @NonNull
  public final TextView userEmailTv;

  @NonNull
  public final CircleImageView userHeadIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ImageView userSexIv;

  private MessageDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button agreeBtn, @NonNull TextView messageExplain, @NonNull Button refuseBtn,
      @NonNull TextView userEmailTv, @NonNull CircleImageView userHeadIv,
      @NonNull TextView userNameTv, @NonNull ImageView userSexIv) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.messageExplain = messageExplain;
    this.refuseBtn = refuseBtn;
    this.userEmailTv = userEmailTv;
    this.userHeadIv = userHeadIv;
    this.userNameTv = userNameTv;
    this.userSexIv = userSexIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here. Adding the root afterwards keeps bind's
    // argument the layout root, which the LinearLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.message_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailActivityBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.agreeBtn;
      Button agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.messageExplain;
      TextView messageExplain = ViewBindings.findChildViewById(rootView, id);
      if (messageExplain == null) {
        break missingId;
      }

      id = R.id.refuseBtn;
      Button refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      id = R.id.userEmailTv;
      TextView userEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (userEmailTv == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      // The view with this id must be a CircleImageView or a subclass. Otherwise this assignment
      // throws ClassCastException, not the missing-view error.
      CircleImageView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userSexIv;
      ImageView userSexIv = ViewBindings.findChildViewById(rootView, id);
      if (userSexIv == null) {
        break missingId;
      }

      return new MessageDetailActivityBinding((LinearLayout) rootView, agreeBtn, messageExplain,
          refuseBtn, userEmailTv, userHeadIv, userNameTv, userSexIv);
    }
    // Example: with every view present except userNameTv, id holds R.id.userNameTv here and the
    // message names it, even if userSexIv is missing too, because that lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
