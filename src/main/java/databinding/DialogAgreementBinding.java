/*
 * Inflates dialog_agreement and binds its message text, the agreement row with its tick image, and
 * the OK and cancel texts, exposing the root as a LinearLayout. Both inflate overloads end in
 * bind, which finds the five views in a fixed order and constructs the binding only once all are
 * present.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tormenix.app.R;

/**
 * The views of dialog_agreement: the agreement text, the tick row shown for the privacy
 * agreement, and the OK / cancel buttons.
 */
public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final LinearLayout agreementRow;

  @NonNull
  public final ImageView agreeCheckIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView cancelTv;

  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView messageTv,
      @NonNull LinearLayout agreementRow, @NonNull ImageView agreeCheckIv, @NonNull TextView okTv,
      @NonNull TextView cancelTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
    this.agreementRow = agreementRow;
    this.agreeCheckIv = agreeCheckIv;
    this.okTv = okTv;
    this.cancelTv = cancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching afterwards keeps root the inflated
    // layout, so bind can cast it to LinearLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so the break that ends the block leaves id naming
    // the first missing view. For example, a layout without agree_check_iv fails with that name
    // after message_tv and agreement_row were found, and ok_tv and cancel_tv are never searched.
    int id;
    missingId: {
      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.agreement_row;
      LinearLayout agreementRow = ViewBindings.findChildViewById(rootView, id);
      if (agreementRow == null) {
        break missingId;
      }

      id = R.id.agree_check_iv;
      ImageView agreeCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckIv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // when every child was found.
      return new DialogAgreementBinding((LinearLayout) rootView, messageTv, agreementRow,
          agreeCheckIv, okTv, cancelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
