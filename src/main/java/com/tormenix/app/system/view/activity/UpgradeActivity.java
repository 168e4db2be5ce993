/*
 * Prompts the user about a new app version described by a VersionData parcel passed under the
 * "data" extra. initData shows the version name and picks the cancel label by whether the update
 * is forced. onNewIntent swaps in the new intent and re-runs initData, so a later prompt reuses
 * the open screen. Confirming opens the app's store listing. Cancelling a forced update just
 * closes the screen, while cancelling an optional one first records the version as ignored through
 * SpStore.
 */
package com.tormenix.app.system.view.activity;

import android.graphics.Color;
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.main.model.VersionData;

import activity.BaseBindingActivity;

import databinding.ActivityUpgradeBinding;

import prefs.SpStore;

import settings.AppSettings;


public class UpgradeActivity extends BaseBindingActivity<ActivityUpgradeBinding> {
    /**
     * Shared preference store handed to VersionData.ignoreVersion when an optional update is
     * declined.
     */
    SpStore sharedPrefs = SpStore.getInstance();
    AppSettings appSettings = AppSettings.getInstance();
    VersionData versionData;

    /** The views as UpgradeActivity_ViewBinding binds them. */
    TextView contentTv, progressTv;
    Button cancelBtn, confirmBtn;
    LinearLayout buttonBar;
    ProgressBar captionProgressBar;

    void onCancelClick() {
        handleCancel();
    }

    void onConfirmClick() {
        upgrade();
    }

    @Override
    public void addListeners() {
        super.addListeners();
        // The upgrade button opens the store and the cancel button runs handleCancel, both through
        // the private View-taking handlers.
        getBinding().upgradeButton.setOnClickListener(view -> onUpgradeClick(view));
        getBinding().cancelButton.setOnClickListener(view -> onCancelClick(view));
    }

    private void onUpgradeClick(View view) {
        upgrade();
    }

    private void onCancelClick(View view) {
        handleCancel();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in initData would still return the first intent and show
        // the old version.
        setIntent(intent);
        initData();
    }

    @Override
    protected void applyTheme() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        // The cancel button gets a white fill with a 1dp outline in the theme color, while the
        // upgrade button below is filled with the theme color, and both use a 5dp corner radius.
        gradientDrawable.setStroke(DimensionUtils.dp2px(1.0F), getThemeColor());
        gradientDrawable.setCornerRadius(DimensionUtils.dp2px(5.0F));
        getBinding().cancelButton.setBackground(gradientDrawable);

        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(getThemeColor());
        gradientDrawable1.setCornerRadius(DimensionUtils.dp2px(5.0F));
        getBinding().upgradeButton.setBackground(gradientDrawable1);
    }

    @Override
    protected void initData() {
        versionData = getIntent().getParcelableExtra("data");
        // With no VersionData the screen closes at once, before any text is filled in.
        if (versionData == null) {
            finish();
            return;
        }
        getBinding().versionName.setText(versionData.versionName);

        // A forced update labels the cancel button as exit, and an optional one labels it as not
        // updating now.
        if (versionData.forceUpdate) {
            getBinding().cancelButton.setText(getResources().getString(R.string.version_exit));
        } else {
            getBinding().cancelButton.setText(getResources().getString(R.string.version_not_update));
        }
        getBinding().upgradeButton.setText(getResources().getString(R.string.version_upgrade_immediately));
    }

    @Override
    public void initView() {
        setBinding(ActivityUpgradeBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upgrade_dialog;
    }

    void upgrade() {
        openMarket();
    }

    void handleCancel() {
        // For a forced update nothing is recorded, so the same version is not marked as ignored
        // and can be offered again.
        if (versionData.forceUpdate) {
            finish();
        } else {
            versionData.ignoreVersion(this, sharedPrefs);
            finish();
        }
    }

    /**
     * First tries a market: URI so an installed store app can open the listing; if no activity
     * resolves it, retries with the web store page; if neither resolves, nothing is started.
     */
    public void openMarket() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //获取market url
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            // Checking resolveActivity first keeps startActivity from being called for an intent
            // no installed app can handle.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
        }


    }


}
