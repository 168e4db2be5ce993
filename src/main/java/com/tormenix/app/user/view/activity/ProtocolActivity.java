/*
 * Shows the registration protocol screen. The presenter is created and attached in initData and
 * then given the stored app language, with Korean mapped to English.
 */
package com.tormenix.app.user.view.activity;

import com.tormenix.app.R;

import prefs.SpStore;

import app.user.presenter.DeviceListPresenter;

import contract.ProtocolView;

import app.base.ui.BaseBindingFragment;

public class ProtocolActivity extends BaseBindingFragment implements ProtocolView {

    DeviceListPresenter languagePresenter;

    @Override
    protected void applyTheme() {
        getTitleBar().setBackgroundColor(getThemeColor());
    }

    @Override
    protected void initData() {

        getTitleBar().setTitle(getContext().getResources().getString(R.string.RegisterViewController_approval));
        languagePresenter = new DeviceListPresenter();
        languagePresenter.attachView(this);
        // With no stored language the value is null, and null is passed to setLanguage unchanged.
        String language = SpStore.getInstance().getString("sp_key_language", null, true);
        // Korean uses the English protocol
        if ("ko".equals(language)) {
            language = "en";
        }
        // Every value other than "ko", including null, reaches the presenter as stored.
        languagePresenter.setLanguage(language);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.user_register_protocol_activity;
    }
}
