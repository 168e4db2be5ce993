/*
 * Wraps the show_big_image layout, whose root is a FrameLayout, and exposes a FixedPageView and
 * three TextViews named position, indexDivider and sum. inflate builds the tree without attaching
 * it and passes it to bind. bind finds each child by id and returns a binding only when all four
 * exist; otherwise it throws, naming the first id not found.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.viewpager.FixedPageView;

public final class ShowBigImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView indexDivider;

  @NonNull
  public final FixedPageView pager;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView sum;

  private ShowBigImageBinding(@NonNull FrameLayout rootView, @NonNull TextView indexDivider,
      @NonNull FixedPageView pager, @NonNull TextView position, @NonNull TextView sum) {
    this.rootView = rootView;
    this.indexDivider = indexDivider;
    this.pager = pager;
    this.position = position;
    this.sum = sum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. A true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.show_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowBigImageBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding the id just tried, and the throw below
    // reports that id.
    missingId: {
      id = R.id.indexDivider;
      TextView indexDivider = ViewBindings.findChildViewById(rootView, id);
      if (indexDivider == null) {
        break missingId;
      }

      id = R.id.pager;
      FixedPageView pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast runs only after all four children have been
      // found.
      return new ShowBigImageBinding((FrameLayout) rootView, indexDivider, pager, position, sum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
