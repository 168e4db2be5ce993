/*
 * Gives typed access to a LinearLayout-rooted layout and seven views inside it: three TextViews,
 * an LVCircularRing, two Buttons and a LinearLayout. The inflate overloads create the tree and
 * call bind. bind finds each child by ID and stops at the first that is absent, throwing with its
 * resource name; otherwise it passes all seven to the private constructor.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.wifidevice.widget.LVCircularRing;

public final class PairNetActivityBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView judgeHasMac;
    public final LVCircularRing lvCircularRing;
    public final Button modifyPwdBtn;
    public final Button resetConnectBtn;
    public final LinearLayout resetConnectLy;
    public final TextView wifiName;
    public final TextView wifiStatusTv;

    /**
     * modifyPwdBtn and resetConnectBtn are both Buttons and three parameters are TextViews, so
     * argument order is the only thing tying each field to its view.
     */
    private PairNetActivityBinding(LinearLayout rootView, TextView judgeHasMac,
            LVCircularRing lvCircularRing, Button modifyPwdBtn, Button resetConnectBtn,
            LinearLayout resetConnectLy, TextView wifiName, TextView wifiStatusTv) {
        this.rootView = rootView;
        this.judgeHasMac = judgeHasMac;
        this.lvCircularRing = lvCircularRing;
        this.modifyPwdBtn = modifyPwdBtn;
        this.resetConnectBtn = resetConnectBtn;
        this.resetConnectLy = resetConnectLy;
        this.wifiName = wifiName;
        this.wifiStatusTv = wifiStatusTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PairNetActivityBinding inflate(LayoutInflater inflater) {
        // Equivalent to the three-argument form with no parent, so the root gets no
        // container-derived LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    public static PairNetActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.pair_net_activity, parent, false);
        // Attaching here instead of passing true to inflate keeps root as the value bound below;
        // parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PairNetActivityBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup so the error path knows which one failed; if
        // judgeHasMac alone were missing, the message would name it and none of the other six
        // would be searched.
        missingId: {
            id = R.id.judgeHasMac;
            TextView judgeHasMac = ViewBindings.findChildViewById(rootView, id);
            if (judgeHasMac == null) {
                break missingId;
            }

            id = R.id.lvCircularRing;
            LVCircularRing lvCircularRing = ViewBindings.findChildViewById(rootView, id);
            if (lvCircularRing == null) {
                break missingId;
            }

            id = R.id.modifyPwdBtn;
            Button modifyPwdBtn = ViewBindings.findChildViewById(rootView, id);
            if (modifyPwdBtn == null) {
                break missingId;
            }

            id = R.id.resetConnectBtn;
            Button resetConnectBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetConnectBtn == null) {
                break missingId;
            }

            id = R.id.resetConnectLy;
            LinearLayout resetConnectLy = ViewBindings.findChildViewById(rootView, id);
            if (resetConnectLy == null) {
                break missingId;
            }

            id = R.id.wifiName;
            TextView wifiName = ViewBindings.findChildViewById(rootView, id);
            if (wifiName == null) {
                break missingId;
            }

            id = R.id.wifiStatusTv;
            TextView wifiStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (wifiStatusTv == null) {
                break missingId;
            }

            return new PairNetActivityBinding((LinearLayout) rootView, judgeHasMac, lvCircularRing,
                    modifyPwdBtn, resetConnectBtn, resetConnectLy, wifiName, wifiStatusTv);
        }
        // getResourceName turns the stored int back into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
