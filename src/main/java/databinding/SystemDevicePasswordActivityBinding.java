package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormenix.app.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

/**
 * View binding of layout system_device_password_activity: the device password switch.
 */
public final class SystemDevicePasswordActivityBinding implements ViewBinding {
  private final View rootView;

  public final XSwitchButton switchButton;

  private SystemDevicePasswordActivityBinding(View rootView, XSwitchButton switchButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SystemDevicePasswordActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SystemDevicePasswordActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.system_device_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SystemDevicePasswordActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.switch_button;
      XSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      return new SystemDevicePasswordActivityBinding(rootView, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
