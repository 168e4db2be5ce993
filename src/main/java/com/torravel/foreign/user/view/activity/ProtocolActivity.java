/*
 * Shows the registration agreement. It sets the title, attaches itself to a new ProtocolPresenter
 * and asks the presenter to load the agreement in the saved app language.
 */
package com.torravel.foreign.user.view.activity;

import com.torravel.foreign.domain.tools.prefs.SpHelper;
import com.torravel.foreign.user.presenter.ProtocolPresenter;
import com.torravel.foreign.user.view.contract.ProtocolView;
import com.torravel.health.base.view.activity.BaseActivity2;
import com.dravanex.tormenix.R;

/**
 * 功能描述：显示注册协议
 */
public class ProtocolActivity extends BaseActivity2 implements ProtocolView {

    ProtocolPresenter protocolPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_protocol_activity;
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.RegisterViewController_approval));
        protocolPresenter = new ProtocolPresenter();
        protocolPresenter.attachView(this);
        // When no language has been saved, this is null, and null is passed to loadProtocol
        // unchanged.
        String lang = SpHelper.getInstance().getString("sp_key_language", null, true);
        // Korean falls back to the English protocol
        if ("ko".equals(lang)) {
            lang = "en";
        }
        protocolPresenter.loadProtocol(lang);
    }


    @Override
    protected void applyTheme() {
        getTitleBar().setTitleColor(getThemeColor());
    }

}
