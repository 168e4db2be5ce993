/*
 * Binds the unread marker, content and time views of a system-message row onto its view holder's
 * fields, and clears them again. The constructor looks up each view by id in the row view. unbind
 * drops the holder reference and nulls the fields.
 */
package com.tormenix.app.user.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class SystemMessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
   private SystemMessageAdapter.MessageViewHolder target;

   public SystemMessageAdapter$MessageViewHolder_ViewBinding(SystemMessageAdapter.MessageViewHolder target, View source) {
      this.target = target;
      // A missing id, or a view of another type, makes this lookup throw IllegalStateException;
      // the quoted string names the field in that message.
      target.imageView = Utils.<ImageView>findRequiredViewAsType(source, R.id.imageStatus, "field 'imageView'", ImageView.class);
      target.contentTv = Utils.<TextView>findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
      target.timeTv = Utils.<TextView>findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
   }

   @Override
   public void unbind() {
      SystemMessageAdapter.MessageViewHolder target = this.target;
      // Binding is one-shot: a second unbind finds the target already null and throws.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.imageView = null;
         target.contentTv = null;
         target.timeTv = null;
      }
   }
}
