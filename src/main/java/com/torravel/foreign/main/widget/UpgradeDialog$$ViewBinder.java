/*
 * Binds the upgrade dialog's content text, progress bar and progress text after the base dialog's
 * views are bound, and on unbind clears them after the base fields are cleared.
 */
package com.torravel.foreign.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.torravel.foreign.other.widget.dialog.BaseDialog$$ViewBinder;
import com.dravanex.tormenix.R;

public class UpgradeDialog$$ViewBinder<T extends UpgradeDialog> extends BaseDialog$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base dialog fields are bound first, through the superclass binder.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    // The captionProgressBar id fills the field named progressBar.
    view = finder.findRequiredView(source, R.id.captionProgressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.captionProgressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.progressTv, "field 'progressTv'");
    target.progressTv = finder.castView(view, R.id.progressTv, "field 'progressTv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.contentTv = null;
    target.progressBar = null;
    target.progressTv = null;
  }
}
