/*
 * Holds final, typed references to the views of the checkbox_dialog layout, so callers use fields
 * instead of repeated lookups. inflate builds the tree from the layout and passes its root to
 * bind, and bind can also wrap a tree inflated elsewhere. bind looks up six required children by
 * id in a fixed order and throws on the first one that is absent, so a binding it returns has
 * every field set.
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

public final class CheckboxDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout checkBoxLl;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView guideDescTv;

  @NonNull
  public final Button okTv;

  private CheckboxDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout checkBoxLl, @NonNull ImageView checkIv, @NonNull ImageView closeIv,
      @NonNull TextView guideDescTv, @NonNull Button okTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.checkBoxLl = checkBoxLl;
    this.checkIv = checkIv;
    this.closeIv = closeIv;
    this.guideDescTv = guideDescTv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still supplies layout params even though attach is false here. Adding the
    // root by hand afterwards means bind always gets the layout's own root, not the parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.checkbox_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxDialogBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      // Example: if cancel_tv and checkBoxLl are found but checkIv is not, id still holds
      // R.id.checkIv when the block is left, so the message names checkIv.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.checkBoxLl;
      LinearLayout checkBoxLl = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLl == null) {
        break missingId;
      }

      id = R.id.checkIv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.guide_desc_tv;
      TextView guideDescTv = ViewBindings.findChildViewById(rootView, id);
      if (guideDescTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      Button okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all six
      // lookups have passed.
      return new CheckboxDialogBinding((LinearLayout) rootView, cancelTv, checkBoxLl, checkIv,
          closeIv, guideDescTv, okTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
