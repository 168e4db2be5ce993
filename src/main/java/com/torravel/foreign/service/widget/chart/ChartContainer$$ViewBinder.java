/*
 * Connects ChartContainer to its inflated layout. bind finds five required views by id in source,
 * in a fixed order, casts each one to the type of its target field (HasBgButton, TextView or
 * ChartView) and assigns it; a missing id makes the lookup fail and names the field given in the
 * string. unbind sets the same five fields to null, so the container no longer holds the views.
 */
package com.torravel.foreign.service.widget.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.dravanex.tormenix.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ChartContainer$$ViewBinder<T extends ChartContainer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeTypeTv, "field 'timeTypeTv'");
    target.timeTypeTv = finder.castView(view, R.id.timeTypeTv, "field 'timeTypeTv'");
    view = finder.findRequiredView(source, R.id.valueTv, "field 'valueTv'");
    target.valueTv = finder.castView(view, R.id.valueTv, "field 'valueTv'");
    view = finder.findRequiredView(source, R.id.typeTv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.typeTv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.dateTv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.dateTv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.chartView, "field 'chartView'");
    target.chartView = finder.castView(view, R.id.chartView, "field 'chartView'");
  }

  @Override public void unbind(T target) {
    target.timeTypeTv = null;
    target.valueTv = null;
    target.typeTv = null;
    target.dateTv = null;
    target.chartView = null;
  }
}
