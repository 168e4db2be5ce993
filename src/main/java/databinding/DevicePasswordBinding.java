/*
 * Binds R.layout.system_device_password_activity to an object holding its LinearLayout root, one
 * TextView and one XSwitchButton. inflate builds the tree and passes it to bind, which finds both
 * views by id. If either view is missing, bind throws and names the first one it could not find.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

public final class DevicePasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView showTimeTv;

  public final XSwitchButton switchButton;

  private DevicePasswordBinding(LinearLayout rootView, TextView showTimeTv,
      XSwitchButton switchButton) {
    this.rootView = rootView;
    this.showTimeTv = showTimeTv;
    this.switchButton = switchButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DevicePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DevicePasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.system_device_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DevicePasswordBinding bind(View rootView) {
    // Each missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      id = R.id.showTimeTv;
      // Checked first, so if both views are missing the exception names showTimeTv.
      TextView showTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (showTimeTv == null) {
        break missingId;
      }

      id = R.id.switchButton;
      XSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; a root that is not a LinearLayout fails this cast.
      return new DevicePasswordBinding((LinearLayout) rootView, showTimeTv, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
