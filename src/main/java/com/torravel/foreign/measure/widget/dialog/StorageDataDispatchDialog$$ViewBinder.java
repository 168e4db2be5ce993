/*
 * Binds the dispatch dialog's text view and its two lists by id, after the base dialog binder has
 * done its own bindings. On unbind it clears the same three fields.
 */
package com.torravel.foreign.measure.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.torravel.foreign.other.widget.dialog.BaseDialog$$ViewBinder;
import com.dravanex.tormenix.R;

public class StorageDataDispatchDialog$$ViewBinder<T extends StorageDataDispatchDialog> extends BaseDialog$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView raises an error naming the field if the layout lacks this id, so the layout
    // must contain all three views.
    target.storageDisTv = finder.castView((View) finder.findRequiredView(source, R.id.storageDisTv, "field 'storageDisTv'"), R.id.storageDisTv, "field 'storageDisTv'");
    target.datasLv = finder.castView((View) finder.findRequiredView(source, R.id.datasLv, "field 'datasLv'"), R.id.datasLv, "field 'datasLv'");
    target.usersLv = finder.castView((View) finder.findRequiredView(source, R.id.usersLv, "field 'usersLv'"), R.id.usersLv, "field 'usersLv'");
  }

  @Override public void unbind(T target) {
    // The base fields are released first, then the dialog's own references are nulled so the
    // dialog no longer holds the views.
    super.unbind(target);

    target.storageDisTv = null;
    target.datasLv = null;
    target.usersLv = null;
  }
}
