/*
 * Wires the header row of the user list to its holder: five icon views are looked up by id in the
 * inflated row and stored in the holder's fields, and four container views get click listeners
 * that call the holder's handlers. bind must run before the holder reads its fields. unbind clears
 * the five view fields but leaves the click listeners attached to the views.
 */
package com.torravel.foreign.user.view.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class MineAdapter$MineMainViewHolder$$ViewBinder<T extends MineAdapter.MineMainViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without the id fails at bind, and the error carries the
    // quoted field or method text.
    view = (View) finder.findRequiredView(source, R.id.settingIv, "field 'settingIv'");
    target.settingIv = finder.castView(view, R.id.settingIv, "field 'settingIv'");
    view = (View) finder.findRequiredView(source, R.id.addUserIv, "field 'addUserIv'");
    target.addUserIv = finder.castView(view, R.id.addUserIv, "field 'addUserIv'");
    view = (View) finder.findRequiredView(source, R.id.questionIv, "field 'questionIv'");
    target.questionIv = finder.castView(view, R.id.questionIv, "field 'questionIv'");
    view = (View) finder.findRequiredView(source, R.id.helpIv, "field 'helpIv'");
    target.helpIv = finder.castView(view, R.id.helpIv, "field 'helpIv'");
    view = (View) finder.findRequiredView(source, R.id.redDotBg, "field 'redDotBg'");
    target.redDotBg = finder.castView(view, R.id.redDotBg, "field 'redDotBg'");
    // Clicks are taken on the containing layouts, not on the icons bound above, and the debouncing
    // listener collapses rapid repeat taps into a single handler call.
    view = (View) finder.findRequiredView(source, R.id.questionLly, "method 'questionOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionOnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.helply, "method 'helpOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpOnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setLly, "method 'settingOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingOnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.addUserLly, "method 'AddUserOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddUserOnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.settingIv = null;
    target.addUserIv = null;
    target.questionIv = null;
    target.helpIv = null;
    target.redDotBg = null;
  }
}
