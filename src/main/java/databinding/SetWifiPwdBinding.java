/*
 * Gives typed access to nine required views of the set_wifi_pwd_activity layout, exposed under
 * field names that differ from their layout IDs. inflate creates the layout and hands the root to
 * bind, which resolves each ID in order. bind passes the views by position to the private
 * constructor, which assigns them to the renamed fields. Any missing view stops bind with a
 * NullPointerException naming the first absent ID.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public final class SetWifiPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with ID connectWifi.
   */
  @NonNull
  public final LinearLayout passwordLayout;

  /**
   * flashImage holds guideFlashIv, and openImage below holds guideOpenIv.
   */
  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final ImageView openImage;

  @NonNull
  public final Button nextButton;

  /**
   * Holds the view with ID toBleDeviceLly; its type is LinearLayout, not Button.
   */
  @NonNull
  public final LinearLayout bindButton;

  /**
   * Holds the view with ID toBleDeviceTv.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Holds the view with ID wifiGuide.
   */
  @NonNull
  public final LinearLayout guideLayout;

  /**
   * ssidInput holds wifiNameEt, and passwordInput below holds wifiPasswordEt.
   */
  @NonNull
  public final EditTextWithClear ssidInput;

  @NonNull
  public final EditTextWithClear passwordInput;

  /**
   * Parameters keep the layout ID names and follow bind's lookup order, and the body maps each one
   * onto its renamed field. Swapping two arguments of the same type, such as the two
   * EditTextWithClear inputs, would still compile but bind the wrong view.
   */
  private SetWifiPwdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout connectWifi,
      @NonNull ImageView guideFlashIv, @NonNull ImageView guideOpenIv, @NonNull Button nextBtn,
      @NonNull LinearLayout toBleDeviceLly, @NonNull TextView toBleDeviceTv,
      @NonNull LinearLayout wifiGuide, @NonNull EditTextWithClear wifiNameEt,
      @NonNull EditTextWithClear wifiPasswordEt) {
    this.rootView = rootView;
    this.passwordLayout = connectWifi;
    this.flashImage = guideFlashIv;
    this.openImage = guideOpenIv;
    this.nextButton = nextBtn;
    this.bindButton = toBleDeviceLly;
    this.titleText = toBleDeviceTv;
    this.guideLayout = wifiGuide;
    this.ssidInput = wifiNameEt;
    this.passwordInput = wifiPasswordEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetWifiPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetWifiPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. If attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.set_wifi_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetWifiPwdBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // Nine lookups run in a fixed order. For example, if wifiGuide and wifiNameEt are both absent,
    // id holds wifiGuide at the break, and the message reports only that one.
    missingId: {
      id = R.id.connectWifi;
      LinearLayout connectWifi = ViewBindings.findChildViewById(rootView, id);
      if (connectWifi == null) {
        break missingId;
      }

      id = R.id.guideFlashIv;
      ImageView guideFlashIv = ViewBindings.findChildViewById(rootView, id);
      if (guideFlashIv == null) {
        break missingId;
      }

      id = R.id.guideOpenIv;
      ImageView guideOpenIv = ViewBindings.findChildViewById(rootView, id);
      if (guideOpenIv == null) {
        break missingId;
      }

      // R.id.nextBtn is also looked up in BindDeviceGuideBinding as a HasBgButton. The search here
      // is confined to this root, and the view is typed as Button.
      id = R.id.nextBtn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.toBleDeviceLly;
      LinearLayout toBleDeviceLly = ViewBindings.findChildViewById(rootView, id);
      if (toBleDeviceLly == null) {
        break missingId;
      }

      id = R.id.toBleDeviceTv;
      TextView toBleDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (toBleDeviceTv == null) {
        break missingId;
      }

      id = R.id.wifiGuide;
      LinearLayout wifiGuide = ViewBindings.findChildViewById(rootView, id);
      if (wifiGuide == null) {
        break missingId;
      }

      id = R.id.wifiNameEt;
      EditTextWithClear wifiNameEt = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameEt == null) {
        break missingId;
      }

      id = R.id.wifiPasswordEt;
      EditTextWithClear wifiPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordEt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot.
      return new SetWifiPwdBinding((LinearLayout) rootView, connectWifi, guideFlashIv, guideOpenIv,
          nextBtn, toBleDeviceLly, toBleDeviceTv, wifiGuide, wifiNameEt, wifiPasswordEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
