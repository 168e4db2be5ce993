/*
 * Extends the base dialog binding by looking up the required allDialogLl LinearLayout. unbind
 * nulls the stored target before clearing the field and delegating, so a second unbind throws
 * IllegalStateException.
 */
package com.tormenix.app.other.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class BaseCustomDialog_ViewBinding extends BaseDialog_ViewBinding {
  private BaseCustomDialog target;

  public BaseCustomDialog_ViewBinding(BaseCustomDialog target, View source) {
    super(target, source);

    this.target = target;

    target.allDialogLl = Utils.findRequiredViewAsType(source, R.id.allDialogLl, "field 'allDialogLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseCustomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allDialogLl = null;

    super.unbind();
  }
}
