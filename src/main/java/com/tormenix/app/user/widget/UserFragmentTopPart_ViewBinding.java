package com.tormenix.app.user.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

/**
 * Fills the avatar, account name and email fields from source. A missing id or a wrong view type
 * fails at bind time.
 */
public class UserFragmentTopPart_ViewBinding implements Unbinder {
   private UserFragmentTopPart target;

   public UserFragmentTopPart_ViewBinding(UserFragmentTopPart target, View source) {
      this.target = target;
      target.avatarIv = Utils.<ImageView>findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
      target.accountNameTv = Utils.<TextView>findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
      target.emailTv = Utils.<TextView>findRequiredViewAsType(source, R.id.emailTv, "field 'emailTv'", TextView.class);
   }

   /**
    * Can succeed only once. The first call nulls the target, and any second call throws.
    */
   @Override
   public void unbind() {
      UserFragmentTopPart target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.avatarIv = null;
         target.accountNameTv = null;
         target.emailTv = null;
      }
   }
}
