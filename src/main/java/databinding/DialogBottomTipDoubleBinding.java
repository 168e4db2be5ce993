/*
 * Binds R.layout.dialog_bottom_tip_double, a ConstraintLayout root with a LinearLayout, two
 * Buttons, an ImageView and two TextViews. inflate builds the layout and hands the root to bind.
 * bind resolves every child by id and throws a NullPointerException naming the first one missing.
 * Callers read the public final fields, and the root is reachable both through getRoot and through
 * the constraintLayout field.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormenix.app.R;

public final class DialogBottomTipDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView titleTv;

  private DialogBottomTipDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLl, @NonNull Button cancelBtn, @NonNull ImageView closeIv,
      @NonNull Button confirmBtn, @NonNull TextView contentTv,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.cancelBtn = cancelBtn;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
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
  public static DialogBottomTipDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTipDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. The view is added to it afterwards when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_tip_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomTipDoubleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The btnLl field is bound from the view whose id is R.id.BtnLl, so a change to that id in
      // the layout breaks this lookup regardless of the field name.
      id = R.id.BtnLl;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root cast needs no lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before titleTv is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogBottomTipDoubleBinding((ConstraintLayout) rootView, btnLl, cancelBtn,
          closeIv, confirmBtn, contentTv, constraintLayout, titleTv);
    }
    // Reached only by a break, with id holding the last id tried. For example, it holds
    // R.id.cancelBtn if cancelBtn was missing, and that id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
