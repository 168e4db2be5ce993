/*
 * Binds the required button bar of a BaseDialog into dialogBtnBar, failing if the layout lacks it.
 * unbind clears that reference again, so the dialog holds no bar view afterwards.
 */
package com.torravel.foreign.other.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class BaseDialog$$ViewBinder<T extends com.torravel.foreign.other.widget.dialog.BaseDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_btn_bar, "field 'dialogBtnBar'");
    target.dialogBtnBar = finder.castView(view, R.id.dialog_btn_bar, "field 'dialogBtnBar'");
  }

  @Override public void unbind(T target) {
    target.dialogBtnBar = null;
  }
}
