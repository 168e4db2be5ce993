/*
 * Binds the pair_net_wifi_activity layout and exposes nine child views: four TextViews, a Button,
 * two LinearLayouts, a ProgressWheel and an ImageView. bind checks each id in turn and throws at
 * the first absent view. Otherwise the private constructor stores all nine with the RelativeLayout
 * root, and the binding keeps no other state.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.wifidevice.wifiview.widget.ProgressWheel;

public final class PairNetWifiActivityBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkNow;

  @NonNull
  public final TextView curWifiName;

  @NonNull
  public final Button pairNetAgain;

  @NonNull
  public final LinearLayout pairNetFailedHint;

  @NonNull
  public final ProgressWheel progressBarThree;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout resetConnectLy;

  @NonNull
  public final ImageView wifiPairFailIv;

  @NonNull
  public final TextView wifiStatusTv;

  /**
   * The list holds four TextViews and two LinearLayouts; swapping two of the same type at the call
   * would compile yet bind the wrong view, so the order must match bind's.
   */
  private PairNetWifiActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkNow, @NonNull TextView curWifiName, @NonNull Button pairNetAgain,
      @NonNull LinearLayout pairNetFailedHint, @NonNull ProgressWheel progressBarThree,
      @NonNull TextView progressText, @NonNull LinearLayout resetConnectLy,
      @NonNull ImageView wifiPairFailIv, @NonNull TextView wifiStatusTv) {
    this.rootView = rootView;
    this.checkNow = checkNow;
    this.curWifiName = curWifiName;
    this.pairNetAgain = pairNetAgain;
    this.pairNetFailedHint = pairNetFailedHint;
    this.progressBarThree = progressBarThree;
    this.progressText = progressText;
    this.resetConnectLy = resetConnectLy;
    this.wifiPairFailIv = wifiPairFailIv;
    this.wifiStatusTv = wifiStatusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairNetWifiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairNetWifiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is what bind receives; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.pair_net_wifi_activity, parent, false);
    // A true attachToParent with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairNetWifiActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Nine lookups run in declaration order. If check_now, curwifiName, pair_net_again and
      // pair_net_failed_hint succeed but progressBarThree is missing, the message names
      // progressBarThree and the last four are never looked up.
      id = R.id.check_now;
      TextView checkNow = ViewBindings.findChildViewById(rootView, id);
      if (checkNow == null) {
        break missingId;
      }

      // The resource is curwifiName in lower case while the field is curWifiName; a failure
      // reports the resource name, not the field.
      id = R.id.curwifiName;
      TextView curWifiName = ViewBindings.findChildViewById(rootView, id);
      if (curWifiName == null) {
        break missingId;
      }

      id = R.id.pair_net_again;
      Button pairNetAgain = ViewBindings.findChildViewById(rootView, id);
      if (pairNetAgain == null) {
        break missingId;
      }

      id = R.id.pair_net_failed_hint;
      LinearLayout pairNetFailedHint = ViewBindings.findChildViewById(rootView, id);
      if (pairNetFailedHint == null) {
        break missingId;
      }

      id = R.id.progressBarThree;
      // The generic result is cast to ProgressWheel on assignment, so a view of another type under
      // this id throws ClassCastException rather than being bound.
      ProgressWheel progressBarThree = ViewBindings.findChildViewById(rootView, id);
      if (progressBarThree == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.resetConnectLy;
      LinearLayout resetConnectLy = ViewBindings.findChildViewById(rootView, id);
      if (resetConnectLy == null) {
        break missingId;
      }

      id = R.id.wifi_pair_fail_iv;
      ImageView wifiPairFailIv = ViewBindings.findChildViewById(rootView, id);
      if (wifiPairFailIv == null) {
        break missingId;
      }

      id = R.id.wifiStatusTv;
      TextView wifiStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiStatusTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new PairNetWifiActivityBinding((RelativeLayout) rootView, checkNow, curWifiName,
          pairNetAgain, pairNetFailedHint, progressBarThree, progressText, resetConnectLy,
          wifiPairFailIv, wifiStatusTv);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
