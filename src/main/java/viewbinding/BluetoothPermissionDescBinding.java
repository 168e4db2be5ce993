/*
 * Binds the permission-description layout to typed fields. Inflate builds the view tree and hands
 * it to bind, which looks up both required children by ID and builds a binding only when each one
 * is found. Callers then reach the views through the public fields, and the whole layout through
 * getRoot.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormenix.app.R;

/**
 * View binding for layout activity_bluetooth_permission_desc: the back row and the "open
 * settings" text.
 */
public final class BluetoothPermissionDescBinding implements ViewBinding {
    private final View rootView;
    public final RelativeLayout backRl;
    public final TextView openTv;

    private BluetoothPermissionDescBinding(View rootView, RelativeLayout backRl, TextView openTv) {
        this.rootView = rootView;
        this.backRl = backRl;
        this.openTv = openTv;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BluetoothPermissionDescBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BluetoothPermissionDescBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters and the view is added by hand, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bluetooth_permission_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BluetoothPermissionDescBinding bind(View rootView) {
        // The id variable always holds the ID being looked up, so the error names the first
        // missing view; when back_rl is absent, openTv is never looked up.
        int id = R.id.back_rl;
        RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
        if (backRl != null) {
            id = R.id.openTv;
            TextView openTv = ViewBindings.findChildViewById(rootView, id);
            if (openTv != null) {
                return new BluetoothPermissionDescBinding(rootView, backRl, openTv);
            }
        }
        // The resource name of the missing view goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
