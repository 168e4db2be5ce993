/*
 * Wraps a layout whose root is a LinearLayout, plus three EditTextWithClear fields and one Button
 * beneath it, in one object with final fields, so callers skip repeated ID lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind can also run alone on a tree inflated
 * elsewhere, and it either returns a fully populated instance or throws.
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

public final class ModifyUserPwdActivityBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final EditTextWithClear confirmNewPwd;
    public final EditTextWithClear newPwd;
    public final EditTextWithClear oldPwd;
    public final Button upDatePwdBtn;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ModifyUserPwdActivityBinding(LinearLayout rootView, EditTextWithClear confirmNewPwd,
            EditTextWithClear newPwd, EditTextWithClear oldPwd, Button upDatePwdBtn) {
        this.rootView = rootView;
        this.confirmNewPwd = confirmNewPwd;
        this.newPwd = newPwd;
        this.oldPwd = oldPwd;
        this.upDatePwdBtn = upDatePwdBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ModifyUserPwdActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ModifyUserPwdActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new root rather than parent,
        // while parent still turns the root's layout attributes into LayoutParams for that
        // container. When attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.modify_user_pwd_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModifyUserPwdActivityBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the first missing ID;
        // if newPwd were absent, the message would name newPwd and oldPwd would never be searched.
        missingId: {
            id = R.id.confirmNewPwd;
            EditTextWithClear confirmNewPwd = ViewBindings.findChildViewById(rootView, id);
            if (confirmNewPwd == null) {
                break missingId;
            }

            id = R.id.newPwd;
            EditTextWithClear newPwd = ViewBindings.findChildViewById(rootView, id);
            if (newPwd == null) {
                break missingId;
            }

            id = R.id.oldPwd;
            EditTextWithClear oldPwd = ViewBindings.findChildViewById(rootView, id);
            if (oldPwd == null) {
                break missingId;
            }

            id = R.id.upDatePwdBtn;
            Button upDatePwdBtn = ViewBindings.findChildViewById(rootView, id);
            if (upDatePwdBtn == null) {
                break missingId;
            }

            return new ModifyUserPwdActivityBinding((LinearLayout) rootView, confirmNewPwd, newPwd,
                    oldPwd, upDatePwdBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
