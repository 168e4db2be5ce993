/*
 * Gives typed access to the eight required views of the activity_setting_h5_url layout: one
 * EditText, one TextView and six Buttons. inflate builds the layout and passes its root to bind,
 * which looks up each ID in a fixed order. The binding is constructed only when every view exists.
 * The first missing ID stops the lookups and is reported in a NullPointerException.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;

/**
 * 切换h5网页 ui
 */
public final class SettingH5UrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button apiUrl;

  @NonNull
  public final EditText etModifyUrl;

  @NonNull
  public final Button lqqUrl;

  @NonNull
  public final Button lzpUrl;

  @NonNull
  public final Button modifyUrl;

  @NonNull
  public final Button sitUrl;

  @NonNull
  public final TextView testH5Url;

  @NonNull
  public final Button wyfUrl;

  /**
   * Only bind calls this, so every field is non-null for the life of the binding.
   */
  private SettingH5UrlBinding(@NonNull LinearLayout rootView, @NonNull Button apiUrl,
      @NonNull EditText etModifyUrl, @NonNull Button lqqUrl, @NonNull Button lzpUrl,
      @NonNull Button modifyUrl, @NonNull Button sitUrl, @NonNull TextView testH5Url,
      @NonNull Button wyfUrl) {
    this.rootView = rootView;
    this.apiUrl = apiUrl;
    this.etModifyUrl = etModifyUrl;
    this.lqqUrl = lqqUrl;
    this.lzpUrl = lzpUrl;
    this.modifyUrl = modifyUrl;
    this.sitUrl = sitUrl;
    this.testH5Url = testH5Url;
    this.wyfUrl = wyfUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingH5UrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingH5UrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_setting_h5_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingH5UrlBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view and reports its ID.
    int id;
    // Lookups follow the order api_url through wyf_url. The first null breaks out with id still
    // holding that view's ID; for example, a missing et_modify_url skips the remaining six
    // lookups.
    missingId: {
      id = R.id.api_url;
      Button apiUrl = ViewBindings.findChildViewById(rootView, id);
      if (apiUrl == null) {
        break missingId;
      }

      // The result is assigned to an EditText. If the view with this ID has another type, the
      // assignment throws ClassCastException rather than reaching the null check.
      id = R.id.et_modify_url;
      EditText etModifyUrl = ViewBindings.findChildViewById(rootView, id);
      if (etModifyUrl == null) {
        break missingId;
      }

      id = R.id.lqq_url;
      Button lqqUrl = ViewBindings.findChildViewById(rootView, id);
      if (lqqUrl == null) {
        break missingId;
      }

      id = R.id.lzp_url;
      Button lzpUrl = ViewBindings.findChildViewById(rootView, id);
      if (lzpUrl == null) {
        break missingId;
      }

      id = R.id.modify_url;
      Button modifyUrl = ViewBindings.findChildViewById(rootView, id);
      if (modifyUrl == null) {
        break missingId;
      }

      id = R.id.sit_url;
      Button sitUrl = ViewBindings.findChildViewById(rootView, id);
      if (sitUrl == null) {
        break missingId;
      }

      id = R.id.test_h5_url;
      TextView testH5Url = ViewBindings.findChildViewById(rootView, id);
      if (testH5Url == null) {
        break missingId;
      }

      id = R.id.wyf_url;
      Button wyfUrl = ViewBindings.findChildViewById(rootView, id);
      if (wyfUrl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot.
      return new SettingH5UrlBinding((LinearLayout) rootView, apiUrl, etModifyUrl, lqqUrl, lzpUrl,
          modifyUrl, sitUrl, testH5Url, wyfUrl);
    }
    // Reached only by a break, after which id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
