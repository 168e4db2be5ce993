/*
 * Inflates retrieve_step1_activity and binds two text fields with clear buttons and the next
 * button under names that differ from their layout ids, exposing the root as a RelativeLayout.
 * inflate hands the inflated root to bind, which searches the three ids in order and fails with
 * the name of the first it cannot find.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

/**
 * The views of retrieve_step1_activity under the names the first account-retrieval step uses:
 * the e-mail and account-name fields and the next button.
 */
public final class RetrieveStep1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditTextWithClear emailEdit;

  @NonNull
  public final EditTextWithClear accountNameEdit;

  @NonNull
  public final Button nextButton;

  private RetrieveStep1Binding(@NonNull RelativeLayout rootView, @NonNull EditTextWithClear emailEdit, @NonNull EditTextWithClear accountNameEdit, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.accountNameEdit = accountNameEdit;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrieveStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrieveStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root the inflated layout, so bind can cast it to
    // RelativeLayout. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.retrieve_step1_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetrieveStep1Binding bind(@NonNull View rootView) {
    // id keeps the last searched id, so the break path reports the right view. For example, with
    // loginUserName missing, the message names it and retrieve_step1_btn is never searched.
    int id;
    missingId: {
      id = R.id.loginEmailAddressEt;
      EditTextWithClear emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.loginUserName;
      EditTextWithClear accountNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountNameEdit == null) {
        break missingId;
      }

      id = R.id.retrieve_step1_btn;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // A layout root that is not a RelativeLayout throws ClassCastException here even when all
      // three views exist.
      return new RetrieveStep1Binding((RelativeLayout) rootView, emailEdit, accountNameEdit, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
