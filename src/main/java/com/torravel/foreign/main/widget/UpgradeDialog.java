/*
 * An upgrade dialog that fills BaseDialog's content frame with the upgrade_dialog layout, and
 * whose bound fields expose the content text, progress bar and progress text.
 */
package com.torravel.foreign.main.widget;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.dravanex.tormenix.R;

/**
 * app升级弹窗
 */
public class UpgradeDialog extends BaseDialog {

    @Bind(R.id.contentTv)
    TextView contentTv;
    @Bind(R.id.captionProgressBar)
    ProgressBar progressBar;
    @Bind(R.id.progressTv)
    TextView progressTv;

    @Override
    protected void inflateContent(FrameLayout fl) {
        // Inflates with attachToRoot true, so the layout's views become children of the given
        // frame.
        LayoutInflater.from(getContext()).inflate(R.layout.upgrade_dialog, fl, true);
    }

    protected UpgradeDialog() {
        super(null);
    }
}
