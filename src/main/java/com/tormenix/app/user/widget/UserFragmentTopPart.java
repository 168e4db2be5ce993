/*
 * Compound header view that inflates its layout into itself and keeps the avatar image, account
 * name and email text views in package-visible fields for callers to fill.
 */
package com.tormenix.app.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;

public class UserFragmentTopPart extends RelativeLayout {
    ImageView avatar;
    TextView accountName;
    TextView email;


    public UserFragmentTopPart(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // its new children.
        bindViews(inflater.inflate(R.layout.user_fragment_user_top, this, true));

    }

    /**
     * If an ID is absent from the inflated layout, findViewById returns null for that field.
     */
    private void bindViews(View convertView) {
        avatar = convertView.findViewById(R.id.avatarIv);
        accountName = convertView.findViewById(R.id.accountNameTv);
        email = convertView.findViewById(R.id.emailTv);
    }

}
