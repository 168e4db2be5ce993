/*
 * Binds a PhotoViewActivity's pager, position text and window content root from source onto its
 * fields, and clears them again in unbind(), which may run only once.
 */
package com.tormenix.app.system.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
    private PhotoViewActivity target;

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.pageNumberText = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionTv'", TextView.class);
        // android.R.id.content is the platform content frame, not an app id; the quoted names
        // appear only in the error thrown when a lookup fails.
        target.containerView = Utils.findRequiredView(source, android.R.id.content, "field 'background'");
    }

    @Override
    public void unbind() {
        PhotoViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.pageNumberText = null;
        target.containerView = null;
    }
}
