/*
 * Binds the mask_activity layout, whose root FrameLayout is the only view it exposes. bind does no
 * child lookups, so it cannot fail for a missing child, only for a null root or a root that is not
 * a FrameLayout.
 */
package binding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;

public final class MaskActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout maskLayout;

  /** The same view as maskLayout, under the name MaskActivity uses. */
  @NonNull
  public final FrameLayout maskContainer;

  private MaskActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout maskLayout) {
    this.rootView = rootView;
    this.maskLayout = maskLayout;
    this.maskContainer = maskLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the FrameLayout root as bind's argument. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mask_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskActivityBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the mask layout.
    FrameLayout maskLayout = (FrameLayout) rootView;

    // One cast object serves as the root, as maskLayout and, through the constructor, as
    // maskContainer, so all three refer to a single view.
    return new MaskActivityBinding((FrameLayout) rootView, maskLayout);
  }
}
