/*
 * Binds a WebProgress's logo image, loading text and cancel button from its layout and routes
 * cancel taps to onCancelBtnClick. Every view is required, and unbind clears all three references.
 */
package com.torravel.foreign.other.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class WebProgress$$ViewBinder<T extends com.torravel.foreign.other.widget.dialog.WebProgress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ProgressLogoIv, "field 'mProgressLogoIv'");
    target.mProgressLogoIv = finder.castView(view, R.id.ProgressLogoIv, "field 'mProgressLogoIv'");
    view = finder.findRequiredView(source, R.id.LoadingTv, "field 'mLoadingTv'");
    target.mLoadingTv = finder.castView(view, R.id.LoadingTv, "field 'mLoadingTv'");
    view = finder.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'onCancelBtnClick'");
    target.mCancelBtn = finder.castView(view, R.id.cancelBtn, "field 'mCancelBtn'");
    // Debouncing stops a rapid double tap from calling onCancelBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCancelBtnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mProgressLogoIv = null;
    target.mLoadingTv = null;
    target.mCancelBtn = null;
  }
}
