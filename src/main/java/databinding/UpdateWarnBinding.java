/*
 * Binds the update_warn_activity layout, whose root is a ScrollView, to nine typed views: two
 * buttons, an image, a LinearLayout and five text views. inflate builds the view tree and defers
 * to bind, which looks up each id under the root in a fixed order. bind calls the private
 * constructor only after every lookup succeeds, so a constructed instance holds no null field. If
 * any id is absent, bind throws instead of returning a partial object.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tormenix.app.R;

public final class UpdateWarnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button agreeBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView privacy_policy;

  @NonNull
  public final ImageView subscribeCheckIv;

  @NonNull
  public final LinearLayout subscribeLl;

  @NonNull
  public final TextView subscribeTipTv;

  @NonNull
  public final TextView terms_of_use;

  @NonNull
  public final TextView warmContentTv;

  @NonNull
  public final TextView warmTitleTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private UpdateWarnBinding(@NonNull ScrollView rootView, @NonNull Button agreeBtn,
      @NonNull Button cancelBtn, @NonNull TextView privacy_policy,
      @NonNull ImageView subscribeCheckIv, @NonNull LinearLayout subscribeLl,
      @NonNull TextView subscribeTipTv, @NonNull TextView terms_of_use,
      @NonNull TextView warmContentTv, @NonNull TextView warmTitleTv) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.cancelBtn = cancelBtn;
    this.privacy_policy = privacy_policy;
    this.subscribeCheckIv = subscribeCheckIv;
    this.subscribeLl = subscribeLl;
    this.subscribeTipTv = subscribeTipTv;
    this.terms_of_use = terms_of_use;
    this.warmContentTv = warmContentTv;
    this.warmTitleTv = warmTitleTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor sized by any container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.update_warn_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateWarnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if agreeBtn and warmTitleTv are both
      // absent, only agreeBtn is named, because the first break skips the remaining lookups.
      id = R.id.agreeBtn;
      Button agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacy_policy = ViewBindings.findChildViewById(rootView, id);
      if (privacy_policy == null) {
        break missingId;
      }

      id = R.id.subscribeCheckIv;
      ImageView subscribeCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeCheckIv == null) {
        break missingId;
      }

      id = R.id.subscribeLl;
      LinearLayout subscribeLl = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLl == null) {
        break missingId;
      }

      id = R.id.subscribeTipTv;
      TextView subscribeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTipTv == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView terms_of_use = ViewBindings.findChildViewById(rootView, id);
      if (terms_of_use == null) {
        break missingId;
      }

      id = R.id.warmContentTv;
      TextView warmContentTv = ViewBindings.findChildViewById(rootView, id);
      if (warmContentTv == null) {
        break missingId;
      }

      id = R.id.warmTitleTv;
      TextView warmTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (warmTitleTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ScrollView; a view of another type fails here
      // with ClassCastException even after all nine lookups passed.
      return new UpdateWarnBinding((ScrollView) rootView, agreeBtn, cancelBtn, privacy_policy,
          subscribeCheckIv, subscribeLl, subscribeTipTv, terms_of_use, warmContentTv, warmTitleTv);
    }
    // getResourceName yields the full package:type/entry form, so a missing cancelBtn is reported
    // as "Missing required view with ID: <package>:id/cancelBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
