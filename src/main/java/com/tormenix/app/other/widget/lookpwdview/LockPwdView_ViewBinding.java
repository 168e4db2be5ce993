/*
 * Fills the five view fields of LockPwdView by looking up ids in the source view, and nulls them
 * all in unbind. A missing id, or a view of the wrong type, makes the lookup throw.
 */
package com.tormenix.app.other.widget.lookpwdview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class LockPwdView_ViewBinding implements Unbinder {
  private LockPwdView target;

  public LockPwdView_ViewBinding(LockPwdView target, View source) {
    this.target = target;

    // The quoted description appears only in the error message of a failed lookup, so it need not
    // match the field name.
    target.pwdText = Utils.findRequiredViewAsType(source, R.id.lockPwdText, "field 'text'", LockPwdTextView.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keybooard'", LockPwdKeyboard.class);
    target.topText = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.bottomTextView, "field 'bottomText'", TextView.class);
    target.forgetText = Utils.findRequiredViewAsType(source, R.id.forgetTextView, "field 'forgetText'", TextView.class);
  }

  @Override
  public void unbind() {
    LockPwdView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdText = null;
    target.keyboard = null;
    target.topText = null;
    target.bottomText = null;
    target.forgetText = null;
  }
}
