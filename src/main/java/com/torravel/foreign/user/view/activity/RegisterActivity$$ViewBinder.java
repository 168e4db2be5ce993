/*
 * Looks up every view field of RegisterActivity by its resource id in the given source, casts it
 * to the field's type and stores it on the target. Six of those views also get a click listener
 * that calls the matching activity method. bind has to run after the layout exists, because
 * findRequiredView throws when an id is missing. unbind clears the same fifteen fields, so the
 * activity stops holding views after teardown. The activity's handlers rely on these fields being
 * set before any click arrives.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dravanex.tormenix.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description string names the field, so a missing or wrongly typed view reports which
    // binding failed; castView checks the view against the field's type.
    target.mTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'"), R.id.titleBar, "field 'mTitleBar'");
    View view;
    // For a view that also carries a handler, the view is kept in the shared local, so one lookup
    // serves both the field assignment and the listener.
    view = (View) finder.findRequiredView(source, R.id.registerIv, "field 'registerIv' and method 'onClickPhoto'");
    target.registerIv = finder.castView(view, R.id.registerIv, "field 'registerIv'");
    // DebouncingOnClickListener drops a repeat click that lands before its previous click has been
    // released on the main thread, so one tap calls onClickPhoto once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoto();
      }
    });
    target.usernameEt = finder.castView((View) finder.findRequiredView(source, R.id.usernameEt, "field 'usernameEt'"), R.id.usernameEt, "field 'usernameEt'");
    view = (View) finder.findRequiredView(source, R.id.birthdayEt, "field 'birthdayEt' and method 'onClickBirthday'");
    target.birthdayEt = finder.castView(view, R.id.birthdayEt, "field 'birthdayEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.heightEt, "field 'heightEt' and method 'onClickHeight'");
    target.heightEt = finder.castView(view, R.id.heightEt, "field 'heightEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeight();
      }
    });
    // The icons and labels of the two sex options are bound as plain fields. Only the enclosing
    // layouts manLy and womanLy react to taps, so a tap anywhere in a row selects it.
    target.registerManIv = finder.castView((View) finder.findRequiredView(source, R.id.registerManIv, "field 'registerManIv'"), R.id.registerManIv, "field 'registerManIv'");
    target.registerManTv = finder.castView((View) finder.findRequiredView(source, R.id.registerManTv, "field 'registerManTv'"), R.id.registerManTv, "field 'registerManTv'");
    view = (View) finder.findRequiredView(source, R.id.manLy, "field 'manLy' and method 'selectSexMan'");
    target.manLy = finder.castView(view, R.id.manLy, "field 'manLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexMan();
      }
    });
    target.registerWomanIv = finder.castView((View) finder.findRequiredView(source, R.id.registerWomanIv, "field 'registerWomanIv'"), R.id.registerWomanIv, "field 'registerWomanIv'");
    target.registerWomanTv = finder.castView((View) finder.findRequiredView(source, R.id.registerWomanTv, "field 'registerWomanTv'"), R.id.registerWomanTv, "field 'registerWomanTv'");
    view = (View) finder.findRequiredView(source, R.id.womanLy, "field 'womanLy' and method 'selectSexWoman'");
    target.womanLy = finder.castView(view, R.id.womanLy, "field 'womanLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexWoman();
      }
    });
    // athleteSb is bound without a handler here; the activity attaches its own change listener in
    // initAthleteSwitch.
    target.athleteSb = finder.castView((View) finder.findRequiredView(source, R.id.athleteSb, "field 'athleteSb'"), R.id.athleteSb, "field 'athleteSb'");
    // registerBtn forwards to onClickRegister, which adds its own one-second repeat check on top
    // of this debounce.
    view = (View) finder.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onClickRegister'");
    target.registerBtn = finder.castView(view, R.id.registerBtn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    target.registerLy = finder.castView((View) finder.findRequiredView(source, R.id.registerLy, "field 'registerLy'"), R.id.registerLy, "field 'registerLy'");
    // gdprDescTv is required even when the activity later hides it, so the layout must always
    // contain it.
    target.gdprDescTv = finder.castView((View) finder.findRequiredView(source, R.id.gdprDescTv, "field 'gdprDescTv'"), R.id.gdprDescTv, "field 'gdprDescTv'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same set that bind filled, so any field added to bind needs a
    // matching null here.
    target.mTitleBar = null;
    target.registerIv = null;
    target.usernameEt = null;
    target.birthdayEt = null;
    target.heightEt = null;
    target.registerManIv = null;
    target.registerManTv = null;
    target.manLy = null;
    target.registerWomanIv = null;
    target.registerWomanTv = null;
    target.womanLy = null;
    target.athleteSb = null;
    target.registerBtn = null;
    target.registerLy = null;
    target.gdprDescTv = null;
  }
}
