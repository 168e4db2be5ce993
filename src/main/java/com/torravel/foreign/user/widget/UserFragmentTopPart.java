/*
 * Account header layout that inflates its own child views (avatar, account name, email) into
 * itself and binds them to fields on construction.
 */
package com.torravel.foreign.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

/**
 * 账户主页 用于显示头像和昵称的布局
 */
public class UserFragmentTopPart extends RelativeLayout {

    @Bind(R.id.avatarIv)
    ImageView avatarIv;
    @Bind(R.id.accountNameTv)
    TextView accountNameTv;
    @Bind(R.id.emailTv)
    TextView emailTv;

    public UserFragmentTopPart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the inflated views become children of this layout, and the return
        // value is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.user_fragment_user_top, this, true);
        // Binding must follow inflation, since the fields are looked up among the views just
        // added.
        ButterKnife.bind(this, view);
    }
}
