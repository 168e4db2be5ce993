/*
 * Binds SetAthleteModeActivity's title bar, athlete switch, six text views and a learn-more link,
 * and sends link clicks to onClick along with the clicked view. The other bindings here call
 * handlers that take no arguments, but this handler receives the view and could use it to tell
 * which view fired. Only learnMoreTv is wired to it here. unbind nulls the nine target fields and
 * then detaches that single listener, using learnMoreTvView. The binding fails in the constructor
 * if any of these ids is missing from source.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;
import com.tormenix.app.titlebar.TitleBar;

public class SetAthleteModeActivity_ViewBinding implements Unbinder {
    private SetAthleteModeActivity target;

    private View learnMoreTvView;

    public SetAthleteModeActivity_ViewBinding(final SetAthleteModeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        // The switch is stored only as a field. This binding sets no change or click listener on
        // it.
        target.athleteSb = Utils.findRequiredViewAsType(source, R.id.athleteSb, "field 'athleteSb'", XSwitchButton.class);
        target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'desc1'", TextView.class);
        // The layout ids use underscores while the field names use camelCase. These calls alone
        // fix the mapping, so renaming an id means editing the matching line.
        target.matchingDesc1 = Utils.findRequiredViewAsType(source, R.id.matching_desc1, "field 'matchingDesc1'", TextView.class);
        target.matchingDesc2 = Utils.findRequiredViewAsType(source, R.id.matching_desc2, "field 'matchingDesc2'", TextView.class);
        target.matchingDesc3 = Utils.findRequiredViewAsType(source, R.id.matching_desc3, "field 'matchingDesc3'", TextView.class);
        target.desc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'desc2'", TextView.class);
        target.desc3 = Utils.findRequiredViewAsType(source, R.id.desc3, "field 'desc3'", TextView.class);
        // The link is found as a plain View first so that the same object can be cast into
        // learnMoreTv and also given the listener.
        view = Utils.findRequiredView(source, R.id.learnMoreTv, "field 'learnMoreTv' and method 'onClick'");
        target.learnMoreTv = Utils.castView(view, R.id.learnMoreTv, "field 'learnMoreTv'", TextView.class);
        learnMoreTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view. Here that is always learnMoreTv, since it is the only
                // view with this listener.
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetAthleteModeActivity target = this.target;
        // A repeated unbind throws here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.athleteSb = null;
        target.desc1 = null;
        target.matchingDesc1 = null;
        target.matchingDesc2 = null;
        target.matchingDesc3 = null;
        target.desc2 = null;
        target.desc3 = null;
        target.learnMoreTv = null;

        // The listener is removed through learnMoreTvView because target.learnMoreTv was already
        // nulled above.
        learnMoreTvView.setOnClickListener(null);
        learnMoreTvView = null;
    }
}
