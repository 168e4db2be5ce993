/*
 * Binds the user_remote_family_activity layout under a LinearLayout root. bind finds a clearable
 * text field, an info TextView and a button, and the constructor also exposes the field and the
 * button as userEditText and submitButton. inflate builds the tree and hands the root to bind,
 * which throws naming the first of the three ids it cannot find.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public final class UserRemoteFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithClear addUserRemoteEt;

  /**
   * This is the only view here without an alias.
   */
  @NonNull
  public final TextView addUserRemoteInfoTv;

  @NonNull
  public final Button confirmBtn;

  /** The ID field and the send button under the activity's names. */
  @NonNull
  public final EditTextWithClear userEditText;

  @NonNull
  public final Button submitButton;

  private UserRemoteFamilyBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithClear addUserRemoteEt, @NonNull TextView addUserRemoteInfoTv,
      @NonNull Button confirmBtn) {
    this.rootView = rootView;
    this.addUserRemoteEt = addUserRemoteEt;
    this.addUserRemoteInfoTv = addUserRemoteInfoTv;
    this.confirmBtn = confirmBtn;
    // The aliases copy the references above, so text read through userEditText is the text of
    // addUserRemoteEt, and a listener on submitButton is a listener on confirmBtn.
    this.userEditText = addUserRemoteEt;
    this.submitButton = confirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRemoteFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRemoteFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is left to addView so that
    // bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.user_remote_family_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRemoteFamilyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.add_user_remoteEt;
      EditTextWithClear addUserRemoteEt = ViewBindings.findChildViewById(rootView, id);
      if (addUserRemoteEt == null) {
        break missingId;
      }

      id = R.id.add_user_remote_infoTv;
      TextView addUserRemoteInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (addUserRemoteInfoTv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      return new UserRemoteFamilyBinding((LinearLayout) rootView, addUserRemoteEt,
          addUserRemoteInfoTv, confirmBtn);
    }
    // For example, with add_user_remoteEt present but add_user_remote_infoTv absent, id names
    // add_user_remote_infoTv and confirmBtn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
