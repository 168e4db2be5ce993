/*
 * Fills a language row holder's name label, check-mark image and right-side image from the row's
 * view. A missing id or a view of the wrong type stops binding with an error naming the field, and
 * unbind clears all three references.
 */
package com.torravel.foreign.system.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class LanguageAdapter$LanguageViewHolder$$ViewBinder<T extends LanguageAdapter.LanguageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.chooseIv, "field 'chooseIv'");
    target.chooseIv = finder.castView(view, R.id.chooseIv, "field 'chooseIv'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.chooseIv = null;
    target.rightImage = null;
  }
}
