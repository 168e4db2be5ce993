/*
 * Binds a SystemMessageActivity's message list, pull-to-refresh frame and empty-state layout, and
 * resolves a divider color from resources into an int field. It sets no click listeners, so unbind
 * only clears the three view fields.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
    private SystemMessageActivity target;

    public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
        int color;

        this.target = target;

        target.messageRv = Utils.findRequiredViewAsType(source, R.id.messageRv, "field 'messageRv'", RecyclerView.class);
        // The field name and the id differ: the pull-to-refresh frame is looked up under
        // rotate_header_list_view_frame.
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.no_message_lay = Utils.findRequiredViewAsType(source, R.id.no_message_lay, "field 'no_message_lay'", LinearLayout.class);

        // The color is resolved once, at bind time, through source's context. divideColor is a
        // plain int, so unbind has nothing to release for it.
        color = R.color.list_divider_color;
        target.divideColor = ContextCompat.getColor(source.getContext(), color);
    }

    @Override
    public void unbind() {
        SystemMessageActivity target = this.target;
        // The check runs before any field is cleared, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageRv = null;
        target.ptrClassicFrameLayout = null;
        target.no_message_lay = null;
    }
}
