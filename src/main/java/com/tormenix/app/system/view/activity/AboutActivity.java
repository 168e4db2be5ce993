/*
 * Shows the app's about screen: the title, the app name with AppConfig.versionName, the brand
 * text, the current user's company, and a badge when a newer version is recorded. initView
 * registers the activity with VersionUpdateReceiver and starts a version check. The badge comes
 * from the "key_new_version" flag in AppPreferences, and enableSound from SoundToggleView can also
 * set it. The update button re-reads that flag and opens an UpgradeDialog built from the stored
 * "key_newer_version" JSON. onDestroy unregisters the receiver.
 */
package com.tormenix.app.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tormenix.app.R;
import com.tormenix.app.main.model.VersionData;

import dialog.UpgradeDialog;

import app.settings2.VersionUpdateReceiver;


import app.ui.callback.SoundToggleView;

import activity.BaseBindingActivity;

import config.AppConfig;

import databinding.SystemAboutActivityBinding;

import preferences.AppPreferences;

import session.UserSession;

public class AboutActivity extends BaseBindingActivity<SystemAboutActivityBinding> implements SoundToggleView {

    /**
     * Registered in initView and unregistered in onDestroy; each activity instance has its own
     * receiver.
     */
    VersionUpdateReceiver presenter = new VersionUpdateReceiver();
    UserSession userSession = new UserSession();
    AppPreferences preferences = AppPreferences.getInstance();

    /** The views and handler AboutActivity_ViewBinding binds. */
    ImageView newVersionIv;
    TextView versionTv;
    TextView companyNameTv;
    TextView softWareDeveloper;

    void onVersionClick() {
        checkNewVersion();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public static Intent newIntent(Context context){
        return new Intent(context, AboutActivity.class);
    }

    private void onUpdateClick(View view) {

      checkNewVersion();
    }

    @Override
    public void enableSound(boolean enable) {
        // Sets the badge straight from the argument, without reading or writing the stored flag.
        getBinding().newVersionBadge.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregister();
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_about));

        // Registration comes before checkVersion, and onDestroy pairs it with unregister.
        presenter.register(this);
        presenter.checkVersion();

        // With no stored value the default false hides the badge.
        boolean existNewVersion =  preferences.getBoolean("key_new_version", false);
        if(existNewVersion){
            getBinding().newVersionBadge.setVisibility(View.VISIBLE);
        }else{
            getBinding().newVersionBadge.setVisibility(View.GONE);
        }

        getBinding().versionText.setText(getResources().getString(R.string.app_name) + "  " + AppConfig.versionName);
        getBinding().brandText.setText("Acme");

        // Both the user and its device info must be non-null; otherwise the company text keeps its
        // layout value.
        if (userSession.getUser() != null && userSession.getUser().getDeviceInfo() != null){
            getBinding().companyText.setText(userSession.getUser().getDeviceInfo().getCompany());
        }


    }

    @Override
    public void initBinding() {
        setBinding(SystemAboutActivityBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_about_activity;
    }

    public void checkNewVersion(){
        // The flag is read again at click time, so nothing opens unless a newer version is
        // recorded when the button is pressed.
        boolean existNewVersion =  preferences.getBoolean("key_new_version", false);
        if(existNewVersion){
            Gson gson = new Gson();
            String versionDataJson = preferences.getString("key_newer_version", "");

            new UpgradeDialog(getContext(), gson.fromJson(versionDataJson, VersionData.class), getThemeColor()).show();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The update button and onVersionClick both end in checkNewVersion.
        getBinding().updateButton.setOnClickListener(this::onUpdateClick);
    }
}
