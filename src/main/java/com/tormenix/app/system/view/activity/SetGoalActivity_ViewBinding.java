/*
 * Connects the goal-setting screen's views to the activity. The constructor looks up the confirm
 * button, two bar views, two ruler views, and the weight and body-fat labels, rows and plain
 * views, and routes clicks on the confirm button to onClickSure. unbind may be called once; it
 * nulls each of those thirteen fields and removes the button's listener.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.system.view.widget.RulerView;
import com.tormenix.app.system.view.widget.SetGoalBarView;

public class SetGoalActivity_ViewBinding implements Unbinder {
  private SetGoalActivity target;

  private View sureBtnClickView;

  public SetGoalActivity_ViewBinding(final SetGoalActivity target, View source) {
    this.target = target;

    View view;
    // The button is first found as a plain View, so the same reference serves as the cast field,
    // the saved click view and the listener owner.
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onClickSure'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
    sureBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickSure takes no arguments, so the clicked view p0 is ignored here.
        target.onClickSure();
      }
    });
    target.reportBarView = Utils.findRequiredViewAsType(source, R.id.reportBarView, "field 'reportBarView'", SetGoalBarView.class);
    target.reportBarBfView = Utils.findRequiredViewAsType(source, R.id.reportBarBfView, "field 'reportBarBfView'", SetGoalBarView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'weightTv'", TextView.class);
    target.bodyfatDescTv = Utils.findRequiredViewAsType(source, R.id.bodyfatDescTv, "field 'bodyfatDescTv'", TextView.class);
    target.bodyfatRulerView = Utils.findRequiredViewAsType(source, R.id.bodyfatRulerView, "field 'bodyfatRulerView'", RulerView.class);
    target.weightGoalLl = Utils.findRequiredViewAsType(source, R.id.weightGoalLl, "field 'weightGoalLl'", LinearLayout.class);
    target.weightGoalTv = Utils.findRequiredViewAsType(source, R.id.weightGoalTv, "field 'weightGoalTv'", TextView.class);
    // weightGoalV and bodyFatV stay plain View with no cast, so any view type in the layout under
    // those ids is accepted.
    target.weightGoalV = Utils.findRequiredView(source, R.id.weightGoalV, "field 'weightGoalV'");
    target.bodyFatLl = Utils.findRequiredViewAsType(source, R.id.bodyFatLl, "field 'bodyFatLl'", LinearLayout.class);
    target.bodyFatTv = Utils.findRequiredViewAsType(source, R.id.bodyFatTv, "field 'bodyFatTv'", TextView.class);
    target.bodyFatV = Utils.findRequiredView(source, R.id.bodyFatV, "field 'bodyFatV'");
  }

  @Override
  public void unbind() {
    SetGoalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureBtn = null;
    target.reportBarView = null;
    target.reportBarBfView = null;
    target.rulerView = null;
    target.weightTv = null;
    target.bodyfatDescTv = null;
    target.bodyfatRulerView = null;
    target.weightGoalLl = null;
    target.weightGoalTv = null;
    target.weightGoalV = null;
    target.bodyFatLl = null;
    target.bodyFatTv = null;
    target.bodyFatV = null;

    // sureBtnClickView is the same object as the sureBtn field just nulled; clearing its listener
    // releases the activity captured by the anonymous listener.
    sureBtnClickView.setOnClickListener(null);
    sureBtnClickView = null;
  }
}
