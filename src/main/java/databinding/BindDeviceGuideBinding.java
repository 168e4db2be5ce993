/*
 * Gives typed access to the five required views of the bind_device_guide_activity layout. Both
 * inflate overloads create that layout and pass its root to bind. bind looks up each child by ID
 * in a fixed order and calls the private constructor only when all five are found. If any view is
 * absent, a NullPointerException names the first one missing, so a returned binding never holds a
 * null field.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.custombtntextview.HasBgButton;

public final class BindDeviceGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ledOnIv;

  @NonNull
  public final TextView ledOnTv;

  @NonNull
  public final HasBgButton nextBtn;

  @NonNull
  public final ImageView putBateriesIv;

  @NonNull
  public final TextView putBateriesTv;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * been checked for null.
   */
  private BindDeviceGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ledOnIv,
      @NonNull TextView ledOnTv, @NonNull HasBgButton nextBtn, @NonNull ImageView putBateriesIv,
      @NonNull TextView putBateriesTv) {
    this.rootView = rootView;
    this.ledOnIv = ledOnIv;
    this.ledOnTv = ledOnTv;
    this.nextBtn = nextBtn;
    this.putBateriesIv = putBateriesIv;
    this.putBateriesTv = putBateriesTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bind_device_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindDeviceGuideBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it holds the missing view's ID. For example,
    // if ledOnTv is absent the message names ledOnTv, and the last three lookups never run.
    missingId: {
      id = R.id.ledOnIv;
      ImageView ledOnIv = ViewBindings.findChildViewById(rootView, id);
      if (ledOnIv == null) {
        break missingId;
      }

      id = R.id.ledOnTv;
      TextView ledOnTv = ViewBindings.findChildViewById(rootView, id);
      if (ledOnTv == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      HasBgButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.putBateriesIv;
      ImageView putBateriesIv = ViewBindings.findChildViewById(rootView, id);
      if (putBateriesIv == null) {
        break missingId;
      }

      id = R.id.putBateriesTv;
      TextView putBateriesTv = ViewBindings.findChildViewById(rootView, id);
      if (putBateriesTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BindDeviceGuideBinding((RelativeLayout) rootView, ledOnIv, ledOnTv, nextBtn,
          putBateriesIv, putBateriesTv);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
