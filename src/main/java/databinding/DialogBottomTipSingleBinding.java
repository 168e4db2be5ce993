/*
 * Gives typed access to the views of the dialog_bottom_tip_single layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds each required child by id and calls
 * the private constructor only once all of them are present. The first missing child ends the call
 * with a NullPointerException that names it. The object keeps no other state, and its fields never
 * change after construction.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormenix.app.R;

/**
 * View binding for layout dialog_bottom_tip_single.
 */
public final class DialogBottomTipSingleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout btnLl;

  public final ImageView closeIv;

  public final TextView confirmTv;

  public final TextView contentTv;

  /**
   * Same object as rootView, taken from the cast of the root in bind rather than from a child
   * lookup.
   */
  public final ConstraintLayout rootLayout;

  public final TextView titleTv;

  /**
   * Private, so bind is its only caller, and every argument has already passed a null check.
   */
  private DialogBottomTipSingleBinding(ConstraintLayout rootView, LinearLayout btnLl,
      ImageView closeIv, TextView confirmTv, TextView contentTv, ConstraintLayout rootLayout,
      TextView titleTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogBottomTipSingleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching, because LayoutInflater
   * would then return the parent instead of the new root, and bind needs the root. parent must be
   * non-null whenever attachToParent is true.
   */
  public static DialogBottomTipSingleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_tip_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBottomTipSingleBinding bind(View rootView) {
    // id holds the last looked-up view so a failure can name the missing one.
    int id;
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

      // This cast runs before the titleTv lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException even when titleTv is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogBottomTipSingleBinding((ConstraintLayout) rootView, btnLl, closeIv,
          confirmTv, contentTv, rootLayout, titleTv);
    }
    // Because id still holds the lookup that failed, a missing confirmTv yields a message naming
    // confirmTv, not any later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
