/*
 * Binds R.layout.dialog_new_migration, a FrameLayout root whose children include two FrameLayouts,
 * a LinearLayout, an ImageView, a CircleImageView and four TextViews. inflate creates the layout
 * and always finishes with bind. bind resolves the nine children by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. A binding that is returned therefore
 * has every field non-null.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.imageview.CircleImageView;

public final class DialogNewMigrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout closeFl;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView learnMoreTv;

  @NonNull
  public final ImageView rhLogoIv;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout userHeadFl;

  @NonNull
  public final CircleImageView userHeadIv;

  private DialogNewMigrationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout closeFl,
      @NonNull TextView confirm, @NonNull TextView learnMoreTv, @NonNull ImageView rhLogoIv,
      @NonNull LinearLayout rootLl, @NonNull TextView subTitleTv, @NonNull TextView titleTv,
      @NonNull FrameLayout userHeadFl, @NonNull CircleImageView userHeadIv) {
    this.rootView = rootView;
    this.closeFl = closeFl;
    this.confirm = confirm;
    this.learnMoreTv = learnMoreTv;
    this.rhLogoIv = rhLogoIv;
    this.rootLl = rootLl;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.userHeadFl = userHeadFl;
    this.userHeadIv = userHeadIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind requires.
    // The view is attached afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_new_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewMigrationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nine nested ifs: each miss breaks out with id still set to
    // the id just tried.
    missingId: {
      id = R.id.closeFl;
      FrameLayout closeFl = ViewBindings.findChildViewById(rootView, id);
      if (closeFl == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.learnMoreTv;
      TextView learnMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreTv == null) {
        break missingId;
      }

      id = R.id.rhLogoIv;
      ImageView rhLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (rhLogoIv == null) {
        break missingId;
      }

      // rootLl is a child found by id, not the root; the root is the FrameLayout returned by
      // getRoot.
      id = R.id.rootLl;
      LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The layout id is spelled R.id.userHeadFL while the field is userHeadFl. A missing view
      // here is reported under the id's name, ending id/userHeadFL.
      id = R.id.userHeadFL;
      FrameLayout userHeadFl = ViewBindings.findChildViewById(rootView, id);
      if (userHeadFl == null) {
        break missingId;
      }

      id = R.id.userHeadIv;
      CircleImageView userHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new DialogNewMigrationBinding((FrameLayout) rootView, closeFl, confirm, learnMoreTv,
          rhLogoIv, rootLl, subTitleTv, titleTv, userHeadFl, userHeadIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
