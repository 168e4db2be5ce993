/*
 * Wraps the language_choose_activity layout, whose only required child is the RecyclerView
 * languageRly. inflate creates the tree, and bind checks that the list exists before returning a
 * binding that holds it and the RelativeLayout root.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;

public final class LanguageChooseActivityBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView languageRly;

  private LanguageChooseActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView languageRly) {
    this.rootView = rootView;
    this.languageRly = languageRly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageChooseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageChooseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root that bind expects; parent, if given,
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.language_choose_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageChooseActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, a missing languageRly is the only path to the exception below, whose
      // message carries that id's resource name.
      id = R.id.languageRly;
      RecyclerView languageRly = ViewBindings.findChildViewById(rootView, id);
      if (languageRly == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new LanguageChooseActivityBinding((RelativeLayout) rootView, languageRly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
