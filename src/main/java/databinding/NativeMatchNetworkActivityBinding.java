/*
 * Binds the native_match_network_activity layout: bind looks up a button, a TextView and four
 * guide ImageViews by id and fails at the first absent one. The private constructor stores each of
 * them. It also copies five of those references into a second set of fields, so guideFirstImage
 * and nativeWifiElectronicGuideFrist, addBleDeviceText and nativeCheckoutBluetooch, and the other
 * pairs, are the same View objects. A change made through one field shows through its partner;
 * matchNetworkBtn has no second field.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;

public final class NativeMatchNetworkActivityBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button matchNetworkBtn;

  @NonNull
  public final TextView nativeCheckoutBluetooch;

  @NonNull
  public final ImageView nativeWifiElectronicGuideFourth;

  @NonNull
  public final ImageView nativeWifiElectronicGuideFrist;

  @NonNull
  public final ImageView nativeWifiElectronicGuideSecond;

  @NonNull
  public final ImageView nativeWifiElectronicGuideThird;

  /** The guide images and the Bluetooth link text under the activity's names. */
  @NonNull
  public final ImageView guideFirstImage, guideSecondImage, guideThirdImage, guideFourthImage;

  @NonNull
  public final TextView addBleDeviceText;

  /**
   * Parameter order is fourth, frist, second, third, matching the bind lookups; since all four are
   * ImageView, reordering arguments at the call would still compile and silently swap images.
   */
  private NativeMatchNetworkActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button matchNetworkBtn, @NonNull TextView nativeCheckoutBluetooch,
      @NonNull ImageView nativeWifiElectronicGuideFourth,
      @NonNull ImageView nativeWifiElectronicGuideFrist,
      @NonNull ImageView nativeWifiElectronicGuideSecond,
      @NonNull ImageView nativeWifiElectronicGuideThird) {
    this.rootView = rootView;
    this.matchNetworkBtn = matchNetworkBtn;
    this.nativeCheckoutBluetooch = nativeCheckoutBluetooch;
    this.nativeWifiElectronicGuideFourth = nativeWifiElectronicGuideFourth;
    this.nativeWifiElectronicGuideFrist = nativeWifiElectronicGuideFrist;
    this.nativeWifiElectronicGuideSecond = nativeWifiElectronicGuideSecond;
    this.nativeWifiElectronicGuideThird = nativeWifiElectronicGuideThird;
    // The aliases are set from the parameters rather than looked up again, so they need no null
    // check and can never differ from the fields above.
    this.guideFirstImage = nativeWifiElectronicGuideFrist;
    this.guideSecondImage = nativeWifiElectronicGuideSecond;
    this.guideThirdImage = nativeWifiElectronicGuideThird;
    this.guideFourthImage = nativeWifiElectronicGuideFourth;
    this.addBleDeviceText = nativeCheckoutBluetooch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeMatchNetworkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeMatchNetworkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back for bind; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.native_match_network_activity, parent, false);
    // A true attachToParent with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeMatchNetworkActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Six lookups run in this order, and the first null decides which id the exception names.
      // For example, if match_network_btn and native_wifi_electronic_guide_third are both absent,
      // the message names match_network_btn and the later lookups never run.
      id = R.id.match_network_btn;
      Button matchNetworkBtn = ViewBindings.findChildViewById(rootView, id);
      if (matchNetworkBtn == null) {
        break missingId;
      }

      id = R.id.native_checkout_bluetooch;
      TextView nativeCheckoutBluetooch = ViewBindings.findChildViewById(rootView, id);
      if (nativeCheckoutBluetooch == null) {
        break missingId;
      }

      // The fourth guide image is checked before the first, so when both are missing the fourth
      // one's id is reported.
      id = R.id.native_wifi_electronic_guide_fourth;
      ImageView nativeWifiElectronicGuideFourth = ViewBindings.findChildViewById(rootView, id);
      if (nativeWifiElectronicGuideFourth == null) {
        break missingId;
      }

      id = R.id.native_wifi_electronic_guide_frist;
      ImageView nativeWifiElectronicGuideFrist = ViewBindings.findChildViewById(rootView, id);
      if (nativeWifiElectronicGuideFrist == null) {
        break missingId;
      }

      id = R.id.native_wifi_electronic_guide_second;
      ImageView nativeWifiElectronicGuideSecond = ViewBindings.findChildViewById(rootView, id);
      if (nativeWifiElectronicGuideSecond == null) {
        break missingId;
      }

      id = R.id.native_wifi_electronic_guide_third;
      ImageView nativeWifiElectronicGuideThird = ViewBindings.findChildViewById(rootView, id);
      if (nativeWifiElectronicGuideThird == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new NativeMatchNetworkActivityBinding((RelativeLayout) rootView, matchNetworkBtn,
          nativeCheckoutBluetooch, nativeWifiElectronicGuideFourth, nativeWifiElectronicGuideFrist,
          nativeWifiElectronicGuideSecond, nativeWifiElectronicGuideThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
