/*
 * Turns a RelativeLayout-rooted layout into an object with nine typed child references: two
 * LinearLayouts, an EditText, a FrameLayout, two TextViews, an ExpandGridView, an
 * EditTextWithClear and a Button. Both inflate overloads end in bind. bind looks the children up
 * in the same order as the constructor parameters and throws before constructing anything if one
 * is absent, so a returned instance never holds a null field.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;
import com.tormenix.app.system.view.widget.ExpandGridView;

public final class NoLoginFeedbackActivityBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final LinearLayout editRly;
    public final EditText editText;
    public final LinearLayout emailLy;
    public final FrameLayout feedBackContactFly;
    public final TextView feedBackContactTv;
    public final ExpandGridView publishImageGv;
    public final EditTextWithClear sendEmailAddressEt;
    public final Button sendTv;
    public final TextView textNumTv;

    /**
     * Positions matter: editRly and emailLy are both LinearLayouts, and feedBackContactTv and
     * textNumTv are both TextViews, so a swapped argument still compiles.
     */
    private NoLoginFeedbackActivityBinding(RelativeLayout rootView, LinearLayout editRly,
            EditText editText, LinearLayout emailLy, FrameLayout feedBackContactFly,
            TextView feedBackContactTv, ExpandGridView publishImageGv,
            EditTextWithClear sendEmailAddressEt, Button sendTv, TextView textNumTv) {
        this.rootView = rootView;
        this.editRly = editRly;
        this.editText = editText;
        this.emailLy = emailLy;
        this.feedBackContactFly = feedBackContactFly;
        this.feedBackContactTv = feedBackContactTv;
        this.publishImageGv = publishImageGv;
        this.sendEmailAddressEt = sendEmailAddressEt;
        this.sendTv = sendTv;
        this.textNumTv = textNumTv;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NoLoginFeedbackActivityBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root belongs to no
        // container yet.
        return inflate(inflater, null, false);
    }

    public static NoLoginFeedbackActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent here only to build the root's LayoutParams; because
        // attachToRoot is false it returns the inflated root, which bind needs, and attaching is
        // left to the next step.
        View root = inflater.inflate(R.layout.no_login_feedback_activity, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoLoginFeedbackActivityBinding bind(View rootView) {
        int id;
        // The block label and the String declared after it share a name but live in separate Java
        // namespaces. Breaking out of the block skips the constructor and falls through to the
        // error path, with id set to the failed lookup.
        missingId: {
            id = R.id.editRly;
            LinearLayout editRly = ViewBindings.findChildViewById(rootView, id);
            if (editRly == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.emailLy;
            LinearLayout emailLy = ViewBindings.findChildViewById(rootView, id);
            if (emailLy == null) {
                break missingId;
            }

            id = R.id.feedBackContactFly;
            FrameLayout feedBackContactFly = ViewBindings.findChildViewById(rootView, id);
            if (feedBackContactFly == null) {
                break missingId;
            }

            id = R.id.feedBackContactTv;
            TextView feedBackContactTv = ViewBindings.findChildViewById(rootView, id);
            if (feedBackContactTv == null) {
                break missingId;
            }

            id = R.id.publishImageGv;
            ExpandGridView publishImageGv = ViewBindings.findChildViewById(rootView, id);
            if (publishImageGv == null) {
                break missingId;
            }

            id = R.id.sendEmailAddressEt;
            // sendEmailAddressEt is fetched as EditTextWithClear while editText above is a plain
            // EditText; if the layout's view types drift from these, the assignment throws
            // ClassCastException instead of reporting a missing ID.
            EditTextWithClear sendEmailAddressEt = ViewBindings.findChildViewById(rootView, id);
            if (sendEmailAddressEt == null) {
                break missingId;
            }

            id = R.id.sendTv;
            Button sendTv = ViewBindings.findChildViewById(rootView, id);
            if (sendTv == null) {
                break missingId;
            }

            id = R.id.textNumTv;
            TextView textNumTv = ViewBindings.findChildViewById(rootView, id);
            if (textNumTv == null) {
                break missingId;
            }

            return new NoLoginFeedbackActivityBinding((RelativeLayout) rootView, editRly, editText,
                    emailLy, feedBackContactFly, feedBackContactTv, publishImageGv,
                    sendEmailAddressEt, sendTv, textNumTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
