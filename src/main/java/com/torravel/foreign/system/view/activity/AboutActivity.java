/*
 * Shows the about screen. initViews sets the title, attaches the version presenter and asks it to
 * check for a new version, and sets the new-version marker from a stored preference flag. It then
 * fills in the product name with the version, the developer text and, when known, the company
 * name. The presenter reports back through showNewVersion, and a tap on the version row asks it to
 * start an update. onDestroy detaches the view, pairing with the attach in initViews.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.config.app.AppConfig;
import com.torravel.foreign.domain.util.preference.SpHelper;
import com.torravel.foreign.measure.presenter.CompanyPresenter;
import com.torravel.foreign.system.presenter.impl.VersionPresenter;
import com.torravel.foreign.system.view.contract.AboutView;
import com.dravanex.tormenix.R;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity implements AboutView {

    @Bind(R.id.newVersionIv)
    ImageView newVersionIv;
    @Bind(R.id.versionTv)
    TextView versionTv;
    @Bind(R.id.companyNameTv)
    TextView companyNameTv;
    @Bind(R.id.softWareDeveloper)
    TextView softWareDeveloper;
    VersionPresenter versionPresenter = new VersionPresenter();
    CompanyPresenter companyPresenter = new CompanyPresenter();

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_about_activity;
    }

    @Override
    protected void initViews() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_about));
        versionPresenter.attachView(this);
        versionPresenter.checkNewVersion();

        // The flag defaults to false when nothing is stored, so the marker stays hidden until a
        // stored flag or showNewVersion says otherwise.
        boolean showNew = SpHelper.getInstance().getBoolean("key_new_version", false, true);
        if (showNew) {
            newVersionIv.setVisibility(View.VISIBLE);
        } else {
            newVersionIv.setVisibility(View.GONE);
        }
        // Two spaces separate the app name from the version, so a name "App" with version "1.2.0"
        // shows "App  1.2.0".
        String productName = getResources().getString(R.string.app_name) + "  ";
        versionTv.setText(productName + AppConfig.versionName);
        softWareDeveloper.setText("Lumora");

        // The company name is set only when both the device info and its company are present;
        // otherwise the text view keeps whatever the layout gave it.
        if (companyPresenter.getDeviceInfo() != null && companyPresenter.getDeviceInfo().getCompany() != null) {
            companyNameTv.setText(companyPresenter.getDeviceInfo().getCompany().getName());
        }
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
    }

    @Override
    public void showNewVersion(boolean isHave) {
        newVersionIv.setVisibility(isHave ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        versionPresenter.detachView();
    }

    @OnClick(R.id.newVersionLy)
    public void onVersionClick() {
        versionPresenter.startUpdate();
    }

}
