/*
 * Binds a RelativeLayout-rooted layout to ten typed fields: an ImageView, four TextViews, two
 * LinearLayouts, an EditText, an LVCircularRing and a Button. inflate produces the tree and defers
 * to bind. bind resolves each child by ID in a fixed order and builds the instance only when all
 * ten exist; otherwise it throws, naming the first absent ID. The fields are final and public, so
 * the bound views cannot be replaced after binding.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.wifidevice.widget.LVCircularRing;

public final class NativeWifiScaleActivityBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final ImageView native_small_wifi;
    public final TextView native_wifi_checkout;
    public final LinearLayout native_wifi_close;
    public final TextView native_wifi_close_text;
    public final TextView native_wifi_name;
    public final TextView native_wifi_nonsupport_5g;
    public final LinearLayout native_wifi_open;
    public final EditText native_wifi_password;
    public final LVCircularRing native_wifi_progressbar;
    public final Button wifi_btn;

    /**
     * Arguments are matched by position, and four are TextViews and two are LinearLayouts, so
     * reordering the parameters or the call in bind would swap views of the same type without any
     * compile error.
     */
    private NativeWifiScaleActivityBinding(RelativeLayout rootView, ImageView native_small_wifi,
            TextView native_wifi_checkout, LinearLayout native_wifi_close,
            TextView native_wifi_close_text, TextView native_wifi_name,
            TextView native_wifi_nonsupport_5g, LinearLayout native_wifi_open,
            EditText native_wifi_password, LVCircularRing native_wifi_progressbar, Button wifi_btn) {
        this.rootView = rootView;
        this.native_small_wifi = native_small_wifi;
        this.native_wifi_checkout = native_wifi_checkout;
        this.native_wifi_close = native_wifi_close;
        this.native_wifi_close_text = native_wifi_close_text;
        this.native_wifi_name = native_wifi_name;
        this.native_wifi_nonsupport_5g = native_wifi_nonsupport_5g;
        this.native_wifi_open = native_wifi_open;
        this.native_wifi_password = native_wifi_password;
        this.native_wifi_progressbar = native_wifi_progressbar;
        this.wifi_btn = wifi_btn;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NativeWifiScaleActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no container to turn the root's layout attributes
        // into LayoutParams.
        return inflate(inflater, null, false);
    }

    public static NativeWifiScaleActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning the new root instead of parent, which bind needs;
        // addView then attaches it only when asked, and needs a non-null parent.
        View root = inflater.inflate(R.layout.native_wifi_scale_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NativeWifiScaleActivityBinding bind(View rootView) {
        int id;
        // Each step stores the ID before searching, so the code after this block reports whichever
        // lookup failed; if the first eight views resolve but native_wifi_progressbar does not,
        // the error names it and wifi_btn is never looked up.
        missingId: {
            id = R.id.native_small_wifi;
            ImageView nativeSmallWifi = ViewBindings.findChildViewById(rootView, id);
            if (nativeSmallWifi == null) {
                break missingId;
            }

            id = R.id.native_wifi_checkout;
            TextView nativeWifiCheckout = ViewBindings.findChildViewById(rootView, id);
            if (nativeWifiCheckout == null) {
                break missingId;
            }

            id = R.id.native_wifi_close;
            LinearLayout nativeWifiClose = ViewBindings.findChildViewById(rootView, id);
            if (nativeWifiClose == null) {
                break missingId;
            }

            id = R.id.native_wifi_close_text;
            TextView nativeWifiCloseText = ViewBindings.findChildViewById(rootView, id);
            if (nativeWifiCloseText == null) {
                break missingId;
            }

            id = R.id.native_wifi_name;
            TextView nativeWifiName = ViewBindings.findChildViewById(rootView, id);
            if (nativeWifiName == null) {
                break missingId;
            }

            id = R.id.native_wifi_nonsupport_5g;
            TextView nativeWifiNonsupport5g = ViewBindings.findChildViewById(rootView, id);
            if (nativeWifiNonsupport5g == null) {
                break missingId;
            }

            id = R.id.native_wifi_open;
            LinearLayout nativeWifiOpen = ViewBindings.findChildViewById(rootView, id);
            if (nativeWifiOpen == null) {
                break missingId;
            }

            id = R.id.native_wifi_password;
            EditText nativeWifiPassword = ViewBindings.findChildViewById(rootView, id);
            if (nativeWifiPassword == null) {
                break missingId;
            }

            id = R.id.native_wifi_progressbar;
            // The lookup's generic result takes the variable's type, so a view with this ID that
            // is not an LVCircularRing fails with ClassCastException here rather than coming back
            // null.
            LVCircularRing nativeWifiProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (nativeWifiProgressbar == null) {
                break missingId;
            }

            id = R.id.wifi_btn;
            Button wifiBtn = ViewBindings.findChildViewById(rootView, id);
            if (wifiBtn == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout; this cast runs only after all ten children
            // were found.
            return new NativeWifiScaleActivityBinding((RelativeLayout) rootView, nativeSmallWifi,
                    nativeWifiCheckout, nativeWifiClose, nativeWifiCloseText, nativeWifiName,
                    nativeWifiNonsupport5g, nativeWifiOpen, nativeWifiPassword,
                    nativeWifiProgressbar, wifiBtn);
        }
        // getResourceName yields the full package:type/entry name, and the failure surfaces as a
        // NullPointerException carrying that text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
