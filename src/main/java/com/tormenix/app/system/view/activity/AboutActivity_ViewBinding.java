/*
 * Binds AboutActivity's version icon, version text, company name and developer text fields, and
 * routes clicks on the newVersionLy view to onVersionClick. The clickable view has no field on the
 * activity. It is kept only in this binder, so unbind can detach its listener.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View newVersionLyView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.newVersionIv = Utils.findRequiredViewAsType(source, R.id.newVersionIv, "field 'newVersionIv'", ImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.companyNameTv, "field 'companyNameTv'", TextView.class);
    target.softWareDeveloper = Utils.findRequiredViewAsType(source, R.id.softWareDeveloper, "field 'softWareDeveloper'", TextView.class);
    // The description names only a method, so the view is used for the listener and is not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.newVersionLy, "method 'onVersionClick'");
    newVersionLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newVersionIv = null;
    target.versionTv = null;
    target.companyNameTv = null;
    target.softWareDeveloper = null;

    // Removing the listener drops its hold on the activity through the captured target.
    newVersionLyView.setOnClickListener(null);
    newVersionLyView = null;
  }
}
