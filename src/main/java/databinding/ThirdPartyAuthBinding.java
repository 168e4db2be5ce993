/*
 * Binds R.layout.activity_third_party_auth to six required children: image views, text views and a
 * circular image view. inflate either leaves the root detached or adds it to a parent, then calls
 * bind. bind checks the children in declaration order and builds a holder with final fields once
 * all are present. A missing child stops binding with an exception naming the first absent id.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.imageview.CircleImageView;

public final class ThirdPartyAuthBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout root must be of
   * that type.
   */
  private final LinearLayout rootView;

  public final ImageView arrowIv;

  public final ImageView img2;

  public final ImageView img3;

  public final TextView loginIv;

  public final TextView tipTv;

  public final CircleImageView userIcon;

  private ThirdPartyAuthBinding(LinearLayout rootView, ImageView arrowIv,
      ImageView img2, ImageView img3, TextView loginIv,
      TextView tipTv, CircleImageView userIcon) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.img2 = img2;
    this.img3 = img3;
    this.loginIv = loginIv;
    this.tipTv = tipTv;
    this.userIcon = userIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThirdPartyAuthBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and addView is never reached with the
    // null parent.
    return inflate(inflater, null, false);
  }

  public static ThirdPartyAuthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_third_party_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThirdPartyAuthBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both arrowIv and userIcon are absent, only
      // R.id.arrowIv appears in the message.
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.loginIv;
      TextView loginIv = ViewBindings.findChildViewById(rootView, id);
      if (loginIv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Runs only when all six lookups returned views, so none of the holder's fields is null.
      return new ThirdPartyAuthBinding((LinearLayout) rootView, arrowIv, img2, img3, loginIv,
          tipTv, userIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
