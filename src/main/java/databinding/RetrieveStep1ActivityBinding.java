/*
 * Binds the retrieve_step1_activity layout to two EditTextWithClear inputs, the LinearLayout
 * loginLy and the button retrieveStep1Btn. bind verifies each id in turn, and the constructor
 * keeps the four views with the RelativeLayout root.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public final class RetrieveStep1ActivityBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditTextWithClear loginEmailAddressEt;

  @NonNull
  public final LinearLayout loginLy;

  @NonNull
  public final EditTextWithClear loginUserName;

  @NonNull
  public final Button retrieveStep1Btn;

  /**
   * The two EditTextWithClear parameters sit on either side of loginLy; swapping
   * loginEmailAddressEt and loginUserName at the call would still compile but bind the wrong
   * inputs.
   */
  private RetrieveStep1ActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditTextWithClear loginEmailAddressEt, @NonNull LinearLayout loginLy,
      @NonNull EditTextWithClear loginUserName, @NonNull Button retrieveStep1Btn) {
    this.rootView = rootView;
    this.loginEmailAddressEt = loginEmailAddressEt;
    this.loginLy = loginLy;
    this.loginUserName = loginUserName;
    this.retrieveStep1Btn = retrieveStep1Btn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrieveStep1ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrieveStep1ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, reaches bind; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.retrieve_step1_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetrieveStep1ActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the order email, loginLy, user name, button; if loginUserName and
      // retrieve_step1_btn are both absent, the message names loginUserName.
      id = R.id.loginEmailAddressEt;
      EditTextWithClear loginEmailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailAddressEt == null) {
        break missingId;
      }

      id = R.id.loginLy;
      LinearLayout loginLy = ViewBindings.findChildViewById(rootView, id);
      if (loginLy == null) {
        break missingId;
      }

      id = R.id.loginUserName;
      EditTextWithClear loginUserName = ViewBindings.findChildViewById(rootView, id);
      if (loginUserName == null) {
        break missingId;
      }

      // The id is retrieve_step1_btn while the field is retrieveStep1Btn; a failure reports the
      // resource name.
      id = R.id.retrieve_step1_btn;
      Button retrieveStep1Btn = ViewBindings.findChildViewById(rootView, id);
      if (retrieveStep1Btn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new RetrieveStep1ActivityBinding((RelativeLayout) rootView, loginEmailAddressEt,
          loginLy, loginUserName, retrieveStep1Btn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
