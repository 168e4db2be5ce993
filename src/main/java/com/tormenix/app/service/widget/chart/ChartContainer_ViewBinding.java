package com.tormenix.app.service.widget.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.custombtntextview.HasBgButton;

/**
 * Binds ChartContainer's five views. Each id is required, and a missing or mistyped view throws
 * here.
 */
public class ChartContainer_ViewBinding implements Unbinder {
  private ChartContainer target;

  public ChartContainer_ViewBinding(ChartContainer target, View source) {
    this.target = target;

    // The view behind timeTypeTv must be a HasBgButton, not a plain TextView.
    target.timeTypeTv = Utils.findRequiredViewAsType(source, R.id.timeTypeTv, "field 'timeTypeTv'", HasBgButton.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.valueTv, "field 'valueTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", ChartView.class);
  }

  @Override
  public void unbind() {
    ChartContainer target = this.target;
    // Clearing target before nulling fields makes a repeated unbind() fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTypeTv = null;
    target.valueTv = null;
    target.typeTv = null;
    target.dateTv = null;
    target.chartView = null;
  }
}
