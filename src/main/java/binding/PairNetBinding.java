package binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.wifidevice.widget.LVCircularRing;

/**
 * The views of pair_net_activity under the names the Wi-Fi pairing screen uses: the spinning ring
 * (waveView), the failure panel (errorLayout) with its retry and connect buttons, and the tip
 * shown when no device MAC arrived (tipsLayout). These are the same views the older ButterKnife
 * binding of that screen took from this layout (lvCircularRing, resetConnectLy, resetConnectBtn,
 * modifyPwdBtn, judgeHasMac).
 */
public final class PairNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LVCircularRing waveView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView tipsLayout;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button connectButton;

  private PairNetBinding(@NonNull LinearLayout rootView, @NonNull LVCircularRing waveView,
      @NonNull LinearLayout errorLayout, @NonNull TextView tipsLayout,
      @NonNull Button retryButton, @NonNull Button connectButton) {
    this.rootView = rootView;
    this.waveView = waveView;
    this.errorLayout = errorLayout;
    this.tipsLayout = tipsLayout;
    this.retryButton = retryButton;
    this.connectButton = connectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pair_net_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairNetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lvCircularRing;
      LVCircularRing waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.resetConnectLy;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.judgeHasMac;
      TextView tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.resetConnectBtn;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.modifyPwdBtn;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      return new PairNetBinding((LinearLayout) rootView, waveView, errorLayout, tipsLayout,
          retryButton, connectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
