/*
 * Connects the reminder screen's three time labels and three SwitchButton toggles to the
 * activity's fields, and routes taps on three row views to onClickTimeOne, onClickTimeTwo and
 * onClickTimeThree. bind must run after the layout is inflated. Every lookup is required, so a
 * missing id or a view of the wrong type stops binding with an error naming the field or method.
 * unbind nulls the six field references.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.dravanex.tormenix.R;

public class WeighRemindActivity$$ViewBinder<T extends WeighRemindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks the view up in source and then casts it to the field's type; the quoted text
   * only appears in the error message when either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.showTimeTv1, "field 'timeOne'");
    target.timeOne = finder.castView(view, R.id.showTimeTv1, "field 'timeOne'");
    view = finder.findRequiredView(source, R.id.showTimeTv2, "field 'timeTwo'");
    target.timeTwo = finder.castView(view, R.id.showTimeTv2, "field 'timeTwo'");
    view = finder.findRequiredView(source, R.id.showTimeTv3, "field 'timeThree'");
    target.timeThree = finder.castView(view, R.id.showTimeTv3, "field 'timeThree'");
    view = finder.findRequiredView(source, R.id.switchButton1, "field 'switchOne'");
    target.switchOne = finder.castView(view, R.id.switchButton1, "field 'switchOne'");
    view = finder.findRequiredView(source, R.id.switchButton2, "field 'switchTwo'");
    target.switchTwo = finder.castView(view, R.id.switchButton2, "field 'switchTwo'");
    view = finder.findRequiredView(source, R.id.switchButton3, "field 'switchThree'");
    target.switchThree = finder.castView(view, R.id.switchButton3, "field 'switchThree'");
    view = finder.findRequiredView(source, R.id.onClickOne, "method 'onClickTimeOne'");
    // The debouncing listener drops a second tap that lands before the previous one has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickTimeOne();
      }
    });
    view = finder.findRequiredView(source, R.id.onClickTwo, "method 'onClickTimeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickTimeTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.onClickThree, "method 'onClickTimeThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickTimeThree();
      }
    });
  }

  /**
   * Only the six view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.timeOne = null;
    target.timeTwo = null;
    target.timeThree = null;
    target.switchOne = null;
    target.switchTwo = null;
    target.switchThree = null;
  }
}
