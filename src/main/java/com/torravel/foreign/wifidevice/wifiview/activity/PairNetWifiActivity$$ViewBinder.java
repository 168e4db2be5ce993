/*
 * Binds the pairing screen's views to the fields of a PairNetWifiActivity and wires its retry
 * button to the activity's click handler. bind looks up each required view by id in the given
 * source, casts it to the field's type and assigns it, while unbind sets every one of those fields
 * back to null. The description strings only label the field or method in the library's error when
 * a required view is missing or has the wrong type.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.wifidevice.wifiview.widget.ProgressWheel;
import com.dravanex.tormenix.R;

public class PairNetWifiActivity$$ViewBinder<T extends com.torravel.foreign.wifidevice.wifiview.activity.PairNetWifiActivity> implements ButterKnife.ViewBinder<T> {
    public PairNetWifiActivity$$ViewBinder() {
    }

    /**
     * Each lookup is required, so a layout without one of these ids fails here rather than leaving
     * a null field for later code to hit.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTitleBar = (TitleBar)finder.castView((View)finder.findRequiredView(source, R.id.titleBar, "field \'mTitleBar\'"), R.id.titleBar, "field \'mTitleBar\'");
        target.mWifiStatusTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.wifiStatusTv, "field \'mWifiStatusTv\'"), R.id.wifiStatusTv, "field \'mWifiStatusTv\'");
        target.mCurWifiName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.curwifiName, "field \'mCurWifiName\'"), R.id.curwifiName, "field \'mCurWifiName\'");
        target.mResetConnectLy = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.resetConnectLy, "field \'mResetConnectLy\'"), R.id.resetConnectLy, "field \'mResetConnectLy\'");
        target.mCheckNow = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.check_now, "field \'mCheckNow\'"), R.id.check_now, "field \'mCheckNow\'");
        target.mPairNetFailedHint = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.pair_net_failed_hint, "field \'mPairNetFailedHint\'"), R.id.pair_net_failed_hint, "field \'mPairNetFailedHint\'");
        // This view is looked up once and used twice: cast into mPairNetAgain and given the click
        // listener, which is why its description names both the field and the method.
        View view = (View)finder.findRequiredView(source, R.id.pair_net_again, "field \'mPairNetAgain\' and method \'onViewClicked\'");
        target.mPairNetAgain = (Button)finder.castView(view, R.id.pair_net_again, "field \'mPairNetAgain\'");
        // The debouncing listener filters taps that arrive together, so a double tap on retry
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mProgressWheel = (ProgressWheel)finder.castView((View)finder.findRequiredView(source, R.id.progressBarThree, "field \'mProgressWheel\'"), R.id.progressBarThree, "field \'mProgressWheel\'");
        target.mWifiPairFailIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.wifi_pair_fail_iv, "field \'mWifiPairFailIv\'"), R.id.wifi_pair_fail_iv, "field \'mWifiPairFailIv\'");
        target.mProgressText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.progress_text, "field \'mProgressText\'"), R.id.progress_text, "field \'mProgressText\'");
    }

    /**
     * Dropping the references means the target holds no views after unbinding; using any of these
     * fields after this call meets null.
     */
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mWifiStatusTv = null;
        target.mCurWifiName = null;
        target.mResetConnectLy = null;
        target.mCheckNow = null;
        target.mPairNetFailedHint = null;
        target.mPairNetAgain = null;
        target.mProgressWheel = null;
        target.mWifiPairFailIv = null;
        target.mProgressText = null;
    }
}
