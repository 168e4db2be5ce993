/*
 * Binds the base button bar, then the seven content views of an ImageMessageDialog into its
 * fields, and routes taps on the never-remind label to onNeverRemindClick. Every view is looked up
 * as required, so the layout must contain each id or binding fails. unbind clears the same
 * references after the base class clears its own.
 */
package com.torravel.foreign.other.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class ImageMessageDialog$$ViewBinder<T extends com.torravel.foreign.other.widget.dialog.ImageMessageDialog> extends BaseDialog$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binding runs first, so dialogBtnBar is set even though this binder does not name
    // it.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.topTv, "field 'topTv'");
    target.topTv = finder.castView(view, R.id.topTv, "field 'topTv'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.bottomTv, "field 'bottomTv'");
    target.bottomTv = finder.castView(view, R.id.bottomTv, "field 'bottomTv'");
    view = finder.findRequiredView(source, R.id.lookMeasureLly, "field 'lookMeasureLly'");
    target.lookMeasureLly = finder.castView(view, R.id.lookMeasureLly, "field 'lookMeasureLly'");
    view = finder.findRequiredView(source, R.id.rightMeasureTv, "field 'rightMeasureTv'");
    target.rightMeasureTv = finder.castView(view, R.id.rightMeasureTv, "field 'rightMeasureTv'");
    // neverRemindTv is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.neverRemindTv, "field 'neverRemindTv' and method 'onNeverRemindClick'");
    target.neverRemindTv = finder.castView(view, R.id.neverRemindTv, "field 'neverRemindTv'");
    // Debouncing drops a second tap that arrives before the first is handled, which would
    // otherwise flip the flag straight back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNeverRemindClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bottomTv1, "field 'bottomTv1'");
    target.bottomTv1 = finder.castView(view, R.id.bottomTv1, "field 'bottomTv1'");
  }

  @Override public void unbind(T target) {
    // After unbinding, every view field is null, so any later access through them finds no view.
    super.unbind(target);
    target.topTv = null;
    target.imageView = null;
    target.bottomTv = null;
    target.lookMeasureLly = null;
    target.rightMeasureTv = null;
    target.neverRemindTv = null;
    target.bottomTv1 = null;
  }
}
