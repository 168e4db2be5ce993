/*
 * Looks up ChartContainer's time-type button, three text views and chart view by id in the source
 * view. Each lookup throws if the id is missing or the view has another type. unbind nulls all
 * five fields, and a second unbind throws.
 */
package com.tormenix.app.service.widget.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.custombtntextview.HasBgButton;

public class ChartContainer_ViewBinding implements Unbinder {
  private ChartContainer target;

  public ChartContainer_ViewBinding(ChartContainer target, View source) {
    this.target = target;

    // Bound as a field only; this class attaches no click listener to it.
    target.timeTypeButton = Utils.findRequiredViewAsType(source, R.id.timeTypeTv, "field 'timeTypeButton'", HasBgButton.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.valueTv, "field 'valueView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateView'", TextView.class);
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", ChartView.class);
  }

  @Override
  public void unbind() {
    ChartContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTypeButton = null;
    target.valueView = null;
    target.typeView = null;
    target.dateView = null;
    target.chartView = null;
  }
}
