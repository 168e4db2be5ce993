/*
 * Wraps the system_themecolor_set_fragment layout, whose root is a LinearLayout holding one
 * RecyclerView. inflate builds the tree and calls bind, which finds the list by ID and throws an
 * exception naming it if it is absent.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;

public final class SystemThemecolorSetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView themeColorRecyclerView;

  private SystemThemecolorSetFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView themeColorRecyclerView) {
    this.rootView = rootView;
    this.themeColorRecyclerView = themeColorRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemThemecolorSetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemThemecolorSetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then optionally calling addView keeps the parent's layout
    // parameters while leaving attachment to the flag; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.system_themecolor_set_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemThemecolorSetFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.themeColorRecyclerView;
      RecyclerView themeColorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themeColorRecyclerView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException after
      // the list has been found.
      return new SystemThemecolorSetFragmentBinding((LinearLayout) rootView,
          themeColorRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
