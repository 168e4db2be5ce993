/*
 * Gives typed access to the views of the dialog_measure_tip layout: a FrameLayout root holding a
 * ViewPager, an indicator row and two text views. inflate builds the tree and passes its root to
 * bind. bind resolves each child by id in a fixed order and throws a NullPointerException naming
 * the first one that is absent. Only a complete set reaches the private constructor, so every
 * field of a built instance is non-null.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tormenix.app.R;

/**
 * View binding for layout dialog_measure_tip.
 */
public final class DialogMelveDorBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout indicatorLl;

  /**
   * Alias of rootView, not a separate child; bind reuses the cast root for it.
   */
  public final FrameLayout rootLayout;

  public final TextView skipTv;

  public final ViewPager tipVp;

  public final TextView titleTv;

  private DialogMelveDorBinding(FrameLayout rootView, LinearLayout indicatorLl,
      FrameLayout rootLayout, TextView skipTv, ViewPager tipVp, TextView titleTv) {
    this.rootView = rootView;
    this.indicatorLl = indicatorLl;
    this.rootLayout = rootLayout;
    this.skipTv = skipTv;
    this.tipVp = tipVp;
    this.titleTv = titleTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogMelveDorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMelveDorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The returned view is the inflated root because attachToRoot is false here; attaching is left
    // to the addView call below.
    View root = inflater.inflate(R.layout.dialog_measure_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id a failure names. If both skipTv and tipVp are absent, the
   * message names skipTv, because the first null breaks out of the block.
   */
  public static DialogMelveDorBinding bind(View rootView) {
    // id holds the last looked-up view so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.indicatorLl;
      LinearLayout indicatorLl = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLl == null) {
        break missingId;
      }

      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.skipTv;
      TextView skipTv = ViewBindings.findChildViewById(rootView, id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.tipVp;
      ViewPager tipVp = ViewBindings.findChildViewById(rootView, id);
      if (tipVp == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogMelveDorBinding((FrameLayout) rootView, indicatorLl, rootLayout, skipTv,
          tipVp, titleTv);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
