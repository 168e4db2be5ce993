/*
 * Binds the avatar, account-name and email views of the user screen's top part onto its fields,
 * and clears them again. The constructor looks each one up by id and throws if one is missing or
 * of another type. unbind nulls the fields and throws if called a second time.
 */
package com.tormenix.app.user.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class UserFragmentTopPart_ViewBinding implements Unbinder {
   private UserFragmentTopPart target;

   public UserFragmentTopPart_ViewBinding(UserFragmentTopPart target, View source) {
      this.target = target;
      target.avatar = Utils.<ImageView>findRequiredViewAsType(source, R.id.avatarIv, "field 'avatar'", ImageView.class);
      target.accountName = Utils.<TextView>findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountName'", TextView.class);
      target.email = Utils.<TextView>findRequiredViewAsType(source, R.id.emailTv, "field 'email'", TextView.class);
   }

   @Override
   public void unbind() {
      UserFragmentTopPart target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The target is dropped first, so a repeated unbind hits the null check above.
         this.target = null;
         target.avatar = null;
         target.accountName = null;
         target.email = null;
      }
   }
}
