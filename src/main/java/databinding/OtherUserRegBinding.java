/*
 * Collects a LinearLayout root, four EditTextWithClear inputs and one Button into final public
 * fields. bind resolves the five children by ID and returns an instance only if all exist;
 * otherwise it throws with the name of the first missing one. The inflate overloads only create
 * the tree and pass it to bind.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public final class OtherUserRegBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final EditTextWithClear confirmPassword;
    public final EditTextWithClear emailAddressEt;
    public final Button registerBtn;
    public final EditTextWithClear registerPwdEt;
    public final EditTextWithClear registerUsernameEt;

    /**
     * Four parameters share the EditTextWithClear type, so the compiler cannot catch two of them
     * being passed in the wrong order.
     */
    private OtherUserRegBinding(LinearLayout rootView, EditTextWithClear confirmPassword,
            EditTextWithClear emailAddressEt, Button registerBtn, EditTextWithClear registerPwdEt,
            EditTextWithClear registerUsernameEt) {
        this.rootView = rootView;
        this.confirmPassword = confirmPassword;
        this.emailAddressEt = emailAddressEt;
        this.registerBtn = registerBtn;
        this.registerPwdEt = registerPwdEt;
        this.registerUsernameEt = registerUsernameEt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OtherUserRegBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OtherUserRegBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the return value is the new root, not parent, and the
        // optional addView below is what attaches it.
        View root = inflater.inflate(R.layout.other_user_reg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OtherUserRegBinding bind(View rootView) {
        int id;
        // Checks run in constructor order, so with confirmPassword and emailAddressEt present but
        // registerBtn absent, id holds R.id.registerBtn at the break and the last two fields are
        // never searched.
        missingId: {
            id = R.id.confirmPassword;
            EditTextWithClear confirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (confirmPassword == null) {
                break missingId;
            }

            id = R.id.emailAddressEt;
            EditTextWithClear emailAddressEt = ViewBindings.findChildViewById(rootView, id);
            if (emailAddressEt == null) {
                break missingId;
            }

            id = R.id.registerBtn;
            Button registerBtn = ViewBindings.findChildViewById(rootView, id);
            if (registerBtn == null) {
                break missingId;
            }

            id = R.id.registerPwdEt;
            EditTextWithClear registerPwdEt = ViewBindings.findChildViewById(rootView, id);
            if (registerPwdEt == null) {
                break missingId;
            }

            id = R.id.registerUsernameEt;
            EditTextWithClear registerUsernameEt = ViewBindings.findChildViewById(rootView, id);
            if (registerUsernameEt == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout, even though every child
            // was found.
            return new OtherUserRegBinding((LinearLayout) rootView, confirmPassword, emailAddressEt,
                    registerBtn, registerPwdEt, registerUsernameEt);
        }
        // The message uses the resource's full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
