/*
 * A screen where the user types a name to send a family request. initView links the presenter,
 * sets the title, logs an analytics event and fills the info text and hint with the app name.
 * Confirm either shows that hint text as a toast when the input is empty or hands the text to the
 * presenter.
 */
package com.torravel.foreign.user.view.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.analytics.AnalyticsUtils;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.domain.util.text.StringUtils;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.other.toast.ToastUtils;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.user.manager.UserManager;
import com.torravel.foreign.user.presenter.AddRemoteFamilyPresenter;
import com.torravel.foreign.user.view.iview.IAddRemoteFamilyView;
import com.dravanex.tormenix.R;

public class AddRemoteFamilyActivity extends BaseActivity implements IAddRemoteFamilyView {
    @Bind(R.id.add_user_remoteEt)
    EditTextWithClear addUserRemoteEt;
    @Bind(R.id.confirmBtn)
    Button confirmBtn;

    UserManager userManager = UserManager.INSTANCE;

    AddRemoteFamilyPresenter presenter = new AddRemoteFamilyPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.user_remote_family_activity;
    }

    @Override
    protected void initView() {
        // The view is registered before any click can reach the presenter.
        presenter.setView(this);
        getTitleBar().setTitle(getActivityContext().getResources().getString(R.string.MyViewController_addRemoteFamily));

        AnalyticsUtils.logEvent(this, "send_friend_request");

        TextView addUserRemoteInfoTv = (TextView) findViewById(R.id.add_user_remote_infoTv);
        addUserRemoteInfoTv.setText(StringUtils.formatString(this, R.string.AddNewUserViewController_text3, R.string.app_name));

        addUserRemoteEt.setHint(StringUtils.formatString(this, R.string.AddNewUserViewController_text1, R.string.app_name));
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        // Reads the bound confirmBtn, so binding must already have run.
        confirmBtn.setBackground(DrawableUtils.createButtonBackground(getThemeColor()));
    }

    @OnClick(R.id.confirmBtn)
    public void onClickConfirmBtn() {
        String friendName = addUserRemoteEt.getText().toString();

        if (StringUtils.isEmpty(friendName)) {
            // Empty input reuses the hint wording as the error message.
            ToastUtils.showToast(getActivityContext(), StringUtils.formatString(this, R.string.AddNewUserViewController_text1, R.string.app_name));
        } else {
            presenter.addRemoteFamily(friendName);
        }
    }
}
