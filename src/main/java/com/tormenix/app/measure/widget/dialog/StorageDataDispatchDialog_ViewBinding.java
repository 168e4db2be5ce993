/*
 * Finds the dispatch dialog's title TextView and its two RecyclerViews in the source view and
 * assigns them to the dialog's fields, after the base dialog binding has run. unbind nulls these
 * fields before handing off to the base unbind.
 */
package com.tormenix.app.measure.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.dialog.BaseCustomDialog_ViewBinding;

public class StorageDataDispatchDialog_ViewBinding extends BaseCustomDialog_ViewBinding {
  private StorageDataDispatchDialog target;

  public StorageDataDispatchDialog_ViewBinding(StorageDataDispatchDialog target, View source) {
    super(target, source);

    this.target = target;

    target.storageDisTv = Utils.findRequiredViewAsType(source, R.id.storageDisTv, "field 'storageDisTv'", TextView.class);
    target.datasLv = Utils.findRequiredViewAsType(source, R.id.datasLv, "field 'datasLv'", RecyclerView.class);
    target.usersLv = Utils.findRequiredViewAsType(source, R.id.usersLv, "field 'usersLv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StorageDataDispatchDialog target = this.target;
    // Clearing target first makes any repeated unbind throw here rather than touch the dialog
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storageDisTv = null;
    target.datasLv = null;
    target.usersLv = null;

    super.unbind();
  }
}
