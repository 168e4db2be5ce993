/*
 * Extends the base dialog binder: once the superclass has bound its own views, it also looks up
 * the required contentTv in the source view.
 */
package com.tormenix.app.main.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.dialog.BaseCustomDialog_ViewBinding;

public class UpgradeDialog_ViewBinding extends BaseCustomDialog_ViewBinding {

  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    super(target, source);

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
  }

}
