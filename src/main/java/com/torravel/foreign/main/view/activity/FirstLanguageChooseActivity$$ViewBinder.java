/*
 * Connects the first language-choice screen's list and next button to its activity's fields and
 * sends next-button taps to onClickNextBtn; unbind clears both fields.
 */
package com.torravel.foreign.main.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class FirstLanguageChooseActivity$$ViewBinder<T extends FirstLanguageChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The same view is stored in the field and also receives the debounced click listener, so the
    // id must exist in the layout or binding fails.
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNextBtn'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextBtn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.nextBtn = null;
  }
}
