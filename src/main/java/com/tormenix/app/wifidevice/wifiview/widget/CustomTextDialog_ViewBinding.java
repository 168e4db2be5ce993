/*
 * Binds the text_hint view of the dialog's layout to CustomTextDialog.mTextView after the base
 * class binds its own views. unbind clears the field and then calls the base unbind, so teardown
 * runs in the reverse order of binding.
 */
package com.tormenix.app.wifidevice.wifiview.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.dialog.BaseCustomDialog_ViewBinding;

public class CustomTextDialog_ViewBinding extends BaseCustomDialog_ViewBinding {
    private CustomTextDialog target;

    public CustomTextDialog_ViewBinding(CustomTextDialog target, View source) {
        super(target, source);

        this.target = target;

        // Throws when the layout has no text_hint view or that view is not a TextView.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomTextDialog target = this.target;
        // A second call to unbind fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;

        super.unbind();
    }
}
