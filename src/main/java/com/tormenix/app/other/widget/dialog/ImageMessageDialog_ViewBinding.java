/*
 * Binds ImageMessageDialog's text, image and group views after the base custom binding, and routes
 * clicks on neverRemindTv to onNeverRemindClick. unbind clears this class's fields and the click
 * listener before the base bindings, and throws if called twice.
 */
package com.tormenix.app.other.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class ImageMessageDialog_ViewBinding extends BaseCustomDialog_ViewBinding {
  private ImageMessageDialog target;

  private View neverRemindView;

  public ImageMessageDialog_ViewBinding(final ImageMessageDialog target, View source) {
    super(target, source);

    this.target = target;

    target.topTv = Utils.findRequiredViewAsType(source, R.id.topTv, "field 'topTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottomTv, "field 'bottomTv'", TextView.class);
    target.lookMeasureLly = Utils.findRequiredViewAsType(source, R.id.lookMeasureLly, "field 'lookMeasureLly'", ViewGroup.class);
    target.rightMeasureTv = Utils.findRequiredViewAsType(source, R.id.rightMeasureTv, "field 'rightMeasureTv'", TextView.class);
    // neverRemindTv is looked up once and used both as the field and as the click target;
    // neverRemindView keeps it so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.neverRemindTv, "field 'neverRemindTv' and method 'onNeverRemindClick'");
    target.neverRemindTv = Utils.castView(view, R.id.neverRemindTv, "field 'neverRemindTv'", TextView.class);
    neverRemindView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onNeverRemindClick();
      }
    });
    target.bottomTv1 = Utils.findRequiredViewAsType(source, R.id.bottomTv1, "field 'bottomTv1'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTv = null;
    target.imageView = null;
    target.bottomTv = null;
    target.lookMeasureLly = null;
    target.rightMeasureTv = null;
    target.neverRemindTv = null;
    target.bottomTv1 = null;

    // Removing the listener drops the reference it holds to the dialog through target.
    neverRemindView.setOnClickListener(null);
    neverRemindView = null;

    super.unbind();
  }
}
