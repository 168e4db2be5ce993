/*
 * bind finds the required indicator line and the tab RecyclerView by id in source, casts each one
 * to its field type on target and stores it; unbind clears both fields. A missing view makes the
 * lookup fail.
 */
package com.torravel.foreign.service.widget.chart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ChartTabView$$ViewBinder<T extends ChartTabView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottomLineView, "field 'bottomLineView'");
    target.bottomLineView = finder.castView(view, R.id.bottomLineView, "field 'bottomLineView'");
    view = finder.findRequiredView(source, R.id.indexImageRly, "field 'indexImageRly'");
    target.indexImageRly = finder.castView(view, R.id.indexImageRly, "field 'indexImageRly'");
  }

  @Override public void unbind(T target) {
    target.bottomLineView = null;
    target.indexImageRly = null;
  }
}
