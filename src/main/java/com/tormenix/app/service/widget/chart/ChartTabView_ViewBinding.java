/*
 * Binds ChartTabView's bottom line view and its RecyclerView to the views with the given ids in
 * the source view, and nulls both in unbind.
 */
package com.tormenix.app.service.widget.chart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class ChartTabView_ViewBinding implements Unbinder {
  private ChartTabView target;

  public ChartTabView_ViewBinding(ChartTabView target, View source) {
    this.target = target;

    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottomLineView, "field 'bottomLine'", ChartTabsBottomLineView.class);
    target.indexList = Utils.findRequiredViewAsType(source, R.id.indexImageRly, "field 'indexList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChartTabView target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLine = null;
    target.indexList = null;
  }
}
