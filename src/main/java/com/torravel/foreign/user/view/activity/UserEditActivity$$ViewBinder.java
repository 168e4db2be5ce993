/*
 * Connects the profile-edit screen's views to UserEditActivity's fields and sends their clicks to
 * its handlers. bind finds each view in source by resource id, casts it to the field's type and
 * stores it on target. Views that have a handler also get a DebouncingOnClickListener that calls
 * the matching target method. unbind sets all 19 fields that bind filled back to null, so the
 * target must not read them after unbind.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.dravanex.tormenix.R;

/**
 * T is bounded to UserEditActivity so the binder can write that activity's package-private view
 * fields and call its public handlers directly.
 */
public class UserEditActivity$$ViewBinder<T extends com.torravel.foreign.user.view.activity.UserEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails with the given description if the id is not in
   * source, and castView fails if the view's class does not match the field, so a layout mismatch
   * surfaces here at bind time instead of as a later null or cast error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for every view that needs both a field and a listener, because the
    // listener must be set on the same instance that was cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onClickUserHead'");
    target.userHead = finder.castView(view, R.id.user_head, "field 'userHead'");
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap on the avatar opens the image picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserHead();
      }
    });
    // Views without a handler are found and cast in one expression, because no listener needs the
    // reference afterwards.
    target.lUserHead = finder.castView((View) finder.findRequiredView(source, R.id.l_user_head, "field 'lUserHead'"), R.id.l_user_head, "field 'lUserHead'");
    target.nameEt = finder.castView((View) finder.findRequiredView(source, R.id.nameEt, "field 'nameEt'"), R.id.nameEt, "field 'nameEt'");
    target.nameLly = finder.castView((View) finder.findRequiredView(source, R.id.nameLly, "field 'nameLly'"), R.id.nameLly, "field 'nameLly'");
    view = finder.findRequiredView(source, R.id.ageTv, "field 'ageTv' and method 'onClickChangeAge'");
    target.ageTv = finder.castView(view, R.id.ageTv, "field 'ageTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeAge();
      }
    });
    // The age row and its text view both call onClickChangeAge, so tapping either one opens the
    // same birthday picker.
    view = finder.findRequiredView(source, R.id.l_age, "field 'lAge' and method 'onClickChangeAge'");
    target.lAge = finder.castView(view, R.id.l_age, "field 'lAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeAge();
      }
    });
    view = finder.findRequiredView(source, R.id.heightTv, "field 'heightTv' and method 'onClickHeight'");
    target.heightTv = finder.castView(view, R.id.heightTv, "field 'heightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeight();
      }
    });
    // As with age, the height row and heightTv share onClickHeight.
    view = finder.findRequiredView(source, R.id.l_height, "field 'lHeight' and method 'onClickHeight'");
    target.lHeight = finder.castView(view, R.id.l_height, "field 'lHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeight();
      }
    });
    view = finder.findRequiredView(source, R.id.l_pwd, "field 'lPwd' and method 'onClickChangePwd'");
    target.lPwd = finder.castView(view, R.id.l_pwd, "field 'lPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePwd();
      }
    });
    view = finder.findRequiredView(source, R.id.l_reg, "field 'lReg' and method 'onClickRegister'");
    target.lReg = finder.castView(view, R.id.l_reg, "field 'lReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    // The confirm button triggers onClickEdit, which validates the form and saves it.
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickEdit'");
    target.confirmBtn = finder.castView(view, R.id.confirmBtn, "field 'confirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.registerManIv = finder.castView((View) finder.findRequiredView(source, R.id.registerManIv, "field 'registerManIv'"), R.id.registerManIv, "field 'registerManIv'");
    target.registerManTv = finder.castView((View) finder.findRequiredView(source, R.id.registerManTv, "field 'registerManTv'"), R.id.registerManTv, "field 'registerManTv'");
    // The whole man and woman layouts are clickable, not just their icons, and each calls its own
    // selector.
    view = finder.findRequiredView(source, R.id.manLy, "field 'manLy' and method 'selectSexMan'");
    target.manLy = finder.castView(view, R.id.manLy, "field 'manLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexMan();
      }
    });
    target.registerWomanIv = finder.castView((View) finder.findRequiredView(source, R.id.registerWomanIv, "field 'registerWomanIv'"), R.id.registerWomanIv, "field 'registerWomanIv'");
    target.registerWomanTv = finder.castView((View) finder.findRequiredView(source, R.id.registerWomanTv, "field 'registerWomanTv'"), R.id.registerWomanTv, "field 'registerWomanTv'");
    view = finder.findRequiredView(source, R.id.womanLy, "field 'womanLy' and method 'selectSexWoman'");
    target.womanLy = finder.castView(view, R.id.womanLy, "field 'womanLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexWoman();
      }
    });
    target.athleteSb = finder.castView((View) finder.findRequiredView(source, R.id.athleteSb, "field 'athleteSb'"), R.id.athleteSb, "field 'athleteSb'");
    target.gdprDescTv = finder.castView((View) finder.findRequiredView(source, R.id.gdpr_desc_tv, "field 'gdprDescTv'"), R.id.gdpr_desc_tv, "field 'gdprDescTv'");
  }

  /**
   * The fields are cleared so the target no longer holds the view hierarchy; the click listeners
   * set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.userHead = null;
    target.lUserHead = null;
    target.nameEt = null;
    target.nameLly = null;
    target.ageTv = null;
    target.lAge = null;
    target.heightTv = null;
    target.lHeight = null;
    target.lPwd = null;
    target.lReg = null;
    target.confirmBtn = null;
    target.registerManIv = null;
    target.registerManTv = null;
    target.manLy = null;
    target.registerWomanIv = null;
    target.registerWomanTv = null;
    target.womanLy = null;
    target.athleteSb = null;
    target.gdprDescTv = null;
  }
}
