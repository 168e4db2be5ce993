/*
 * Binds the change_password_activity layout to typed fields: inflate builds the view tree and
 * hands its root to bind, which looks up the confirm button and the two EditTextWithClear inputs
 * by id. It stores them with the LinearLayout root. The binding holds only these final references,
 * and callers show getRoot.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public final class ChangePasswordActivityBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button forgetPwdConfirmBtn;

  @NonNull
  public final EditTextWithClear newPwdEt;

  @NonNull
  public final EditTextWithClear sureNewPwdEt;

  private ChangePasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button forgetPwdConfirmBtn, @NonNull EditTextWithClear newPwdEt,
      @NonNull EditTextWithClear sureNewPwdEt) {
    this.rootView = rootView;
    this.forgetPwdConfirmBtn = forgetPwdConfirmBtn;
    this.newPwdEt = newPwdEt;
    this.sureNewPwdEt = sureNewPwdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent, which bind
    // needs; parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.change_password_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if newPwdEt and sureNewPwdEt are both absent, only
      // newPwdEt's resource name reaches the message.
      id = R.id.forgetPwdConfirmBtn;
      Button forgetPwdConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdConfirmBtn == null) {
        break missingId;
      }

      id = R.id.newPwdEt;
      EditTextWithClear newPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEt == null) {
        break missingId;
      }

      id = R.id.sureNewPwdEt;
      EditTextWithClear sureNewPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (sureNewPwdEt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ChangePasswordActivityBinding((LinearLayout) rootView, forgetPwdConfirmBtn,
          newPwdEt, sureNewPwdEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
