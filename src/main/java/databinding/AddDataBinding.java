/*
 * Wraps the activity_add_data layout in an object whose final fields hold its two text views, its
 * frame layout and its two image views, so callers skip repeated id lookups. Both inflate
 * overloads create the layout and pass its root to bind. bind finds each required child in a fixed
 * order and throws on the first one that is absent. bind can also be used directly on a view
 * inflated elsewhere, as long as that root is a LinearLayout.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;

public final class AddDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addGirthTv;

  public final TextView addMeasureTv;

  public final FrameLayout contentFl;

  public final ImageView leftImage;

  public final ImageView rightImage;

  /**
   * Private, so instances only come from bind, which has already checked each child view for null.
   */
  private AddDataBinding(LinearLayout rootView, TextView addGirthTv, TextView addMeasureTv,
      FrameLayout contentFl, ImageView leftImage, ImageView rightImage) {
    this.rootView = rootView;
    this.addGirthTv = addGirthTv;
    this.addMeasureTv = addMeasureTv;
    this.contentFl = contentFl;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddDataBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.addGirthTv;
      TextView addGirthTv = ViewBindings.findChildViewById(rootView, id);
      // A null ends the labeled block at once, so the later lookups are skipped and only the first
      // missing view is named.
      if (addGirthTv == null) {
        break missingId;
      }

      id = R.id.addMeasureTv;
      TextView addMeasureTv = ViewBindings.findChildViewById(rootView, id);
      if (addMeasureTv == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      return new AddDataBinding((LinearLayout) rootView, addGirthTv, addMeasureTv, contentFl,
          leftImage, rightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
