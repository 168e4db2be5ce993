/*
 * Dialog built on BaseCustomDialog whose contentTv text view is filled in by Butter Knife; its
 * initContentView adds nothing to the parent frame.
 */
package com.tormenix.app.main.widget;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.dialog.BaseCustomDialog;

public class UpgradeDialog extends BaseCustomDialog {

    @BindView(R.id.contentTv)
    TextView contentTv;

    protected UpgradeDialog() {
        super(null);
    }

    @Override
    protected void initContentView(FrameLayout parent) {

    }
}
