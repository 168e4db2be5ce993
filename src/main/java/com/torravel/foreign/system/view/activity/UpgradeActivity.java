/*
 * Dialog-style screen that shows an UpgradeInfo passed in the "data" extra and lets the user go to
 * the app's store page or decline. setupViews fills the text and button labels from that info, and
 * onNewIntent reruns it so a newer info replaces the one shown. Declining either records the
 * cancel and closes the screen, or, for a forced update, restarts the activity in a fresh task.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.ui.activity.BaseActivity;
import com.torravel.foreign.domain.data.session.SessionManager;
import com.torravel.foreign.domain.utils.preference.SpHelper;
import com.torravel.foreign.main.model.UpgradeInfo;
import com.torravel.foreign.other.display.DensityUtil;
import com.dravanex.tormenix.R;

/**
 * 检查应用更新
 */
public class UpgradeActivity extends BaseActivity {
    @Bind(R.id.contentTv)
    TextView contentTv;

    @Bind(R.id.progressTv)
    TextView progressTv;

    @Bind(R.id.cancelBtn)
    Button cancelBtn;

    @Bind(R.id.confirmBtn)
    Button confirmBtn;

    @Bind(R.id.buttonBar)
    LinearLayout buttonBar;

    @Bind(R.id.captionProgressBar)
    ProgressBar captionProgressBar;


    SpHelper preferences = SpHelper.getInstance();
    SessionManager upgradeService = SessionManager.getInstance();


    UpgradeInfo upgradeInfo;

    /**
     * The info travels as a parcelable under "data", the key that setupViews reads back.
     */
    public static Intent createIntent(Context context, UpgradeInfo upgradeInfo) {
        return new Intent(context, UpgradeActivity.class)
                .putExtra("data", upgradeInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upgrade_dialog;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before setupViews, which reads getIntent(); without it the old extra
        // would be shown again.
        setIntent(intent);
        setupViews();
    }

    @Override
    protected void setupViews() {
        upgradeInfo = getIntent().getParcelableExtra("data");

        // With no info there is nothing to show, so the screen closes; this also ends the instance
        // that a forced-update cancel starts.
        if (upgradeInfo == null) {
            finish();
            return;
        }

        contentTv.setText(upgradeInfo.content);

        if (upgradeInfo.forceUpdate) {
            cancelBtn.setText(getResources().getString(R.string.version_exit));
        } else {
            cancelBtn.setText(getResources().getString(R.string.version_not_update));
        }
        confirmBtn.setText(getResources().getString(R.string.version_upgrade_immediately));
    }

    @Override
    protected void refreshTheme() {
        GradientDrawable cancelDrawable = new GradientDrawable();
        cancelDrawable.setColor(Color.WHITE);
        // Cancel is white with a 1 dp theme-colored outline, confirm is filled with the theme
        // color, and both have 5 dp corners.
        cancelDrawable.setStroke(DensityUtil.dpToPx(1), getThemeColor());
        cancelDrawable.setCornerRadius(DensityUtil.dpToPx(5));
        cancelBtn.setBackground(cancelDrawable);

        GradientDrawable confirmDrawable = new GradientDrawable();
        confirmDrawable.setColor(getThemeColor());
        confirmDrawable.setCornerRadius(DensityUtil.dpToPx(5));
        confirmBtn.setBackground(confirmDrawable);
    }

    @OnClick(R.id.confirmBtn)
    void onConfirmClick() {
        openAppStore();
    }

    public void openAppStore(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Tries the market: scheme first and falls back to the web store page; if no installed
            // app handles either, nothing opens and the dialog stays, and any exception is caught
            // and dropped.
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            if (intent.resolveActivity(getPackageManager()) != null) // 可以接收
                startActivity(intent);
            else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }catch (Exception e){
        }
    }

    @OnClick(R.id.cancelBtn)
    void onCancelClick() {

        if (upgradeInfo.forceUpdate) {
            Intent intent = new Intent(this, UpgradeActivity.class);
            // The new instance gets no "data" extra, so its setupViews finishes it at once, and
            // CLEAR_TASK has already removed the rest of the task, leaving it empty.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            upgradeInfo.recordCancel(this, preferences);
            finish();
        }
    }
}
