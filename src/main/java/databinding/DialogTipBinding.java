/*
 * Gives typed access to the views of the dialog_tip layout, whose FrameLayout root holds a card, a
 * text view and a linear layout. inflate creates the tree and passes its root to bind. bind looks
 * up the three children in order and throws a NullPointerException naming the first one missing.
 * The private constructor receives only non-null views, plus the root stored twice.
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

import androidx.cardview.widget.CardView;

import com.tormenix.app.R;

/**
 * View binding for layout dialog_tip.
 */
public final class DialogTipBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CardView btnCv;

  public final TextView contentTv;

  public final LinearLayout linearLayout;

  /**
   * Same instance as rootView, set from the cast of the root in bind.
   */
  public final FrameLayout rootLayout;

  private DialogTipBinding(FrameLayout rootView, CardView btnCv, TextView contentTv,
      LinearLayout linearLayout, FrameLayout rootLayout) {
    this.rootView = rootView;
    this.btnCv = btnCv;
    this.contentTv = contentTv;
    this.linearLayout = linearLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is used both for layout parameters and for addView, so it
   * must not be null.
   */
  public static DialogTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTipBinding bind(View rootView) {
    // id holds the last looked-up view so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.btnCv;
      // If a view with this id exists but is not a CardView, the assignment's implicit cast throws
      // ClassCastException before the null check is reached.
      CardView btnCv = ViewBindings.findChildViewById(rootView, id);
      if (btnCv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // rootView is cast twice to the same type: once for this alias and once for the
      // constructor's first argument.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogTipBinding((FrameLayout) rootView, btnCv, contentTv, linearLayout, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
