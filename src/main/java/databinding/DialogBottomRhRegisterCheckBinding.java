/*
 * Binds R.layout.dialog_bottom_rh_register_check, a ConstraintLayout root holding a LinearLayout,
 * an ImageView and three TextViews. inflate creates the layout and always passes its root to bind.
 * bind resolves each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The root is exposed twice, through getRoot and through the public
 * constraintLayout field.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormenix.app.R;

public final class DialogBottomRhRegisterCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView titleTv;

  private DialogBottomRhRegisterCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLl, @NonNull ImageView closeIv, @NonNull TextView confirmTv,
      @NonNull TextView contentTv, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.constraintLayout = constraintLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomRhRegisterCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomRhRegisterCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than the parent.
    // Attaching happens afterwards, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_rh_register_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomRhRegisterCheckBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first miss. If closeIv is absent, id still holds
    // R.id.closeIv at the break, so the message ends with the name id/closeIv.
    missingId: {
      id = R.id.btnLl;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root itself becomes the constraintLayout field, so it needs no lookup and no id.
      // Placing it between lookups does not change which miss is reported.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogBottomRhRegisterCheckBinding((ConstraintLayout) rootView, btnLl, closeIv,
          confirmTv, contentTv, constraintLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
