/*
 * Binds the choose_language_activity layout: a RelativeLayout root, one Button and one
 * RecyclerView, each held in a final field. inflate builds the tree and hands its root to bind.
 * bind requires both children and fails on the first one absent, giving its resource name.
 */
package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;

public final class ChooseLanguageActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final RecyclerView recyclerView;

  private ChooseLanguageActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button nextBtn,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLanguageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLanguageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflating, so bind always receives the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.choose_language_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLanguageActivityBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.nextBtn;
      // If a view with this id exists but is not a Button, this assignment throws
      // ClassCastException instead of the missing-view error.
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // ViewBindings searches the root's children and their descendants, not the root itself. A
      // root that is not a ViewGroup therefore yields null here and leads to the missing-view
      // error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ChooseLanguageActivityBinding((RelativeLayout) rootView, nextBtn, recyclerView);
    }
    // getResourceName returns the package-qualified name, in the form package:id/nextBtn, and the
    // message shows that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
