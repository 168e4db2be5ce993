/*
 * Wraps the retrieve_step3_activity layout, whose root is a RelativeLayout, and exposes a no-data
 * label, a button, a container layout and a RulerView. inflate builds the view tree and hands it
 * to bind, and bind can also be called on a tree inflated elsewhere. bind finds all four children
 * by id in a fixed order. It either returns a binding with every field set or throws, naming the
 * first id it did not find.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.system.view.widget.RulerView;

public final class RetrieveStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noDataShow;

  @NonNull
  public final Button retrieveStep3Btn;

  @NonNull
  public final LinearLayout rulerLy;

  @NonNull
  public final RulerView rulerView;

  private RetrieveStep3Binding(@NonNull RelativeLayout rootView, @NonNull TextView noDataShow,
      @NonNull Button retrieveStep3Btn, @NonNull LinearLayout rulerLy,
      @NonNull RulerView rulerView) {
    this.rootView = rootView;
    this.noDataShow = noDataShow;
    this.retrieveStep3Btn = retrieveStep3Btn;
    this.rulerLy = rulerLy;
    this.rulerView = rulerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrieveStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrieveStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout's own root, which bind
    // needs. A true attachToParent then adds that root to parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.retrieve_step3_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetrieveStep3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so it
    // skips the return and reaches the throw that names that view.
    missingId: {
      id = R.id.noData_show;
      TextView noDataShow = ViewBindings.findChildViewById(rootView, id);
      if (noDataShow == null) {
        break missingId;
      }

      id = R.id.retrieve_step3_btn;
      Button retrieveStep3Btn = ViewBindings.findChildViewById(rootView, id);
      if (retrieveStep3Btn == null) {
        break missingId;
      }

      id = R.id.rulerLy;
      LinearLayout rulerLy = ViewBindings.findChildViewById(rootView, id);
      if (rulerLy == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all four children have been found; any other
      // root type fails here with a ClassCastException.
      return new RetrieveStep3Binding((RelativeLayout) rootView, noDataShow, retrieveStep3Btn,
          rulerLy, rulerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
