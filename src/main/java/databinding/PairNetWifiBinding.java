/*
 * Inflates pair_net_wifi and binds its loading, result and retry containers, together with the
 * hint and percent texts, the circular ring and the retry button. inflate feeds the inflated root
 * to bind, which finds the seven views in a fixed order inside a labelled block. Only when all are
 * present does it build the binding, keeping the root as a plain View.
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
import android.widget.TextView;
import com.tormenix.app.wifidevice.widget.LVCircularRing;

import com.tormenix.app.R;

/**
 * Binding for R.layout.pair_net_wifi: the root and the views the screen reads, looked up by id.
 */
public final class PairNetWifiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View loadingLayout;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final LVCircularRing progressBar;

  @NonNull
  public final View resultLayout;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final View retryLayout;

  private PairNetWifiBinding(@NonNull View rootView, TextView hintText, View loadingLayout, TextView percentText, LVCircularRing progressBar, View resultLayout, Button retryButton, View retryLayout) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.loadingLayout = loadingLayout;
    this.percentText = percentText;
    this.progressBar = progressBar;
    this.resultLayout = resultLayout;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PairNetWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairNetWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; adding root afterwards means bind receives the
    // inflated layout, not the parent. A true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.pair_net_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the layout lacks. */
  @NonNull
  public static PairNetWifiBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it still names the view just
    // searched. For example, if progressBar is absent, the first three views were found, the last
    // three are never searched, and the exception names progressBar.
    int id;
    missingId: {
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A view under progressBar that is not an LVCircularRing throws ClassCastException here
      // instead of the missing-view exception.
      LVCircularRing progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      View resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retryLayout;
      View retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      return new PairNetWifiBinding(rootView, hintText, loadingLayout, percentText, progressBar, resultLayout, retryButton, retryLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
