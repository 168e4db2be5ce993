/*
 * Looks up each tab host view by its resource id and stores it in the matching field of the
 * target, then sets those same fields to null on unbind. findRequiredView fails when an id is
 * absent, so all thirteen views must be in the inflated layout, including the product tab's views
 * that may later be hidden. castView casts each found view to the field's declared type.
 */
package com.torravel.foreign.main.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public class MainTabHost$$ViewBinder<T extends MainTabHost> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in the same order as the field declarations. Each view is cast and assigned right after
   * it is found, so a failing lookup stops binding partway, with the earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.measureIv, "field 'measureIv'");
    target.measureIv = finder.castView(view, R.id.measureIv, "field 'measureIv'");
    view = finder.findRequiredView(source, R.id.measureTv, "field 'measureTv'");
    target.measureTv = finder.castView(view, R.id.measureTv, "field 'measureTv'");
    view = finder.findRequiredView(source, R.id.measureRly, "field 'measureRly'");
    target.measureRly = finder.castView(view, R.id.measureRly, "field 'measureRly'");
    view = finder.findRequiredView(source, R.id.serviceIv, "field 'serviceIv'");
    target.serviceIv = finder.castView(view, R.id.serviceIv, "field 'serviceIv'");
    view = finder.findRequiredView(source, R.id.serviceTv, "field 'serviceTv'");
    target.serviceTv = finder.castView(view, R.id.serviceTv, "field 'serviceTv'");
    view = finder.findRequiredView(source, R.id.serviceRly, "field 'serviceRly'");
    target.serviceRly = finder.castView(view, R.id.serviceRly, "field 'serviceRly'");
    view = finder.findRequiredView(source, R.id.productIv, "field 'productIv'");
    target.productIv = finder.castView(view, R.id.productIv, "field 'productIv'");
    view = finder.findRequiredView(source, R.id.productTv, "field 'productTv'");
    target.productTv = finder.castView(view, R.id.productTv, "field 'productTv'");
    view = finder.findRequiredView(source, R.id.productRly, "field 'productRly'");
    target.productRly = finder.castView(view, R.id.productRly, "field 'productRly'");
    view = finder.findRequiredView(source, R.id.userIv, "field 'userIv'");
    target.userIv = finder.castView(view, R.id.userIv, "field 'userIv'");
    view = finder.findRequiredView(source, R.id.userTv, "field 'userTv'");
    target.userTv = finder.castView(view, R.id.userTv, "field 'userTv'");
    view = finder.findRequiredView(source, R.id.userRly, "field 'userRly'");
    target.userRly = finder.castView(view, R.id.userRly, "field 'userRly'");
    view = finder.findRequiredView(source, R.id.mineRedDot, "field 'mineRedDot'");
    target.mineRedDot = finder.castView(view, R.id.mineRedDot, "field 'mineRedDot'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds references to views from the
   * layout.
   */
  @Override public void unbind(T target) {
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
