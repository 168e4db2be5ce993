/*
 * Connects LockPwdView's five annotated fields to views in its inflated layout by id, and clears
 * them again on unbind. Each lookup uses findRequiredView, so a missing id stops binding with an
 * error naming the field. castView then assigns the view to the field's declared type.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class LockPwdView$$ViewBinder<T extends LockPwdView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lockPwdText, "field 'text'");
    target.text = finder.castView(view, R.id.lockPwdText, "field 'text'");
    view = finder.findRequiredView(source, R.id.keyboard, "field 'keybooard'");
    target.keybooard = finder.castView(view, R.id.keyboard, "field 'keybooard'");
    view = finder.findRequiredView(source, R.id.topTextView, "field 'topTextView'");
    target.topTextView = finder.castView(view, R.id.topTextView, "field 'topTextView'");
    view = finder.findRequiredView(source, R.id.bottomTextView, "field 'bottomText'");
    target.bottomText = finder.castView(view, R.id.bottomTextView, "field 'bottomText'");
    view = finder.findRequiredView(source, R.id.forgetTextView, "field 'forgetText'");
    target.forgetText = finder.castView(view, R.id.forgetTextView, "field 'forgetText'");
  }

  /**
   * Nulls every bound field, so the target must not touch them after unbinding.
   */
  @Override public void unbind(T target) {
    target.text = null;
    target.keybooard = null;
    target.topTextView = null;
    target.bottomText = null;
    target.forgetText = null;
  }
}
