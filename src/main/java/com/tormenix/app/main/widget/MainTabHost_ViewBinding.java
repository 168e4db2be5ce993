/*
 * Butter Knife binder for the widget: the constructor looks up thirteen required views in the
 * source view, an image, a text and a RelativeLayout for each of four groups plus one extra image,
 * and assigns them to the widget's fields. unbind reverses this once, nulling every field so the
 * widget no longer holds the views.
 */
package com.tormenix.app.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class MainTabHost_ViewBinding implements Unbinder {
  private MainTabHost target;

  public MainTabHost_ViewBinding(MainTabHost target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all thirteen views.
    target.measureIv = Utils.findRequiredViewAsType(source, R.id.measureIv, "field 'measureIv'", ImageView.class);
    target.measureTv = Utils.findRequiredViewAsType(source, R.id.measureTv, "field 'measureTv'", TextView.class);
    target.measureRly = Utils.findRequiredViewAsType(source, R.id.measureRly, "field 'measureRly'", RelativeLayout.class);
    target.serviceIv = Utils.findRequiredViewAsType(source, R.id.serviceIv, "field 'serviceIv'", ImageView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.serviceTv, "field 'serviceTv'", TextView.class);
    target.serviceRly = Utils.findRequiredViewAsType(source, R.id.serviceRly, "field 'serviceRly'", RelativeLayout.class);
    target.productIv = Utils.findRequiredViewAsType(source, R.id.productIv, "field 'productIv'", ImageView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.productTv, "field 'productTv'", TextView.class);
    target.productRly = Utils.findRequiredViewAsType(source, R.id.productRly, "field 'productRly'", RelativeLayout.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.userIv, "field 'userIv'", ImageView.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.userTv, "field 'userTv'", TextView.class);
    target.userRly = Utils.findRequiredViewAsType(source, R.id.userRly, "field 'userRly'", RelativeLayout.class);
    target.mineRedDot = Utils.findRequiredViewAsType(source, R.id.mineRedDot, "field 'mineRedDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainTabHost target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the lists must stay in step.
    target.measureIv = null;
    target.measureTv = null;
    target.measureRly = null;
    target.serviceIv = null;
    target.serviceTv = null;
    target.serviceRly = null;
    target.productIv = null;
    target.productTv = null;
    target.productRly = null;
    target.userIv = null;
    target.userTv = null;
    target.userRly = null;
    target.mineRedDot = null;
  }
}
