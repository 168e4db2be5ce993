/*
 * Binds the reminder screen. Three time labels and three XSwitchButton switches are stored on the
 * activity, and three further views are found only to route clicks to onClickTimeOne,
 * onClickTimeTwo and onClickTimeThree. unbind may run only once; it nulls the six fields and
 * detaches the three listeners.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

public class WeighRemindActivity_ViewBinding implements Unbinder {
  private WeighRemindActivity target;

  private View timeOneClickView;
  private View timeTwoClickView;
  private View timeThreeClickView;

  public WeighRemindActivity_ViewBinding(final WeighRemindActivity target, View source) {
    this.target = target;

    View view;
    target.timeOne = Utils.findRequiredViewAsType(source, R.id.showTimeTv1, "field 'timeOne'", TextView.class);
    target.timeTwo = Utils.findRequiredViewAsType(source, R.id.showTimeTv2, "field 'timeTwo'", TextView.class);
    target.timeThree = Utils.findRequiredViewAsType(source, R.id.showTimeTv3, "field 'timeThree'", TextView.class);
    target.switchOne = Utils.findRequiredViewAsType(source, R.id.switchButton1, "field 'switchOne'", XSwitchButton.class);
    target.switchTwo = Utils.findRequiredViewAsType(source, R.id.switchButton2, "field 'switchTwo'", XSwitchButton.class);
    target.switchThree = Utils.findRequiredViewAsType(source, R.id.switchButton3, "field 'switchThree'", XSwitchButton.class);
    // This click view has no activity field, so the description text names only the method. The
    // view is kept here solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.onClickOne, "method 'onClickTimeOne'");
    timeOneClickView = view;
    // Each listener captures target and keeps the activity reachable until unbind removes it. The
    // debouncing base class drops clicks that arrive right after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.onClickTwo, "method 'onClickTimeTwo'");
    timeTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.onClickThree, "method 'onClickTimeThree'");
    timeThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeThree();
      }
    });
  }

  @Override
  public void unbind() {
    WeighRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeOne = null;
    target.timeTwo = null;
    target.timeThree = null;
    target.switchOne = null;
    target.switchTwo = null;
    target.switchThree = null;

    // The click views use ids separate from the labels, so nulling timeOne and the other fields
    // above leaves these listeners attached until they are cleared here.
    timeOneClickView.setOnClickListener(null);
    timeOneClickView = null;
    timeTwoClickView.setOnClickListener(null);
    timeTwoClickView = null;
    timeThreeClickView.setOnClickListener(null);
    timeThreeClickView = null;
  }
}
