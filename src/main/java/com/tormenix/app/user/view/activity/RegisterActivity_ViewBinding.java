/*
 * Binds the registration screen by looking up seventeen views in source, storing each in a
 * RegisterActivity field, and wiring six of them to the target's handlers: the photo, the
 * birthday, the height, the two sex choices and the register button. Every lookup is required, so
 * a layout that lacks one of these ids, or holds a view of the wrong type, fails here in the
 * constructor rather than later. Each clickable view is also held in its own field of this class.
 * That lets unbind detach the listener after it has nulled the target's references.
 */
package com.tormenix.app.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.edittext.EditTextWithClear;
import com.tormenix.app.other.widget.imageview.CircleImageView;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;
import com.tormenix.app.titlebar.TitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * There is one field for each view that gets a click listener and none for the listen-free
   * views. unbind reads these fields only after the target is gone.
   */
  private View registerIvView;
  private View birthdayEtView;
  private View heightEtView;
  private View manLyView;
  private View womanLyView;
  private View registerBtnView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // view is reused for every clickable lookup. Each value is copied into its matching *View
    // field before the next lookup overwrites it.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    // The lookup and the cast are separate steps so that one view can fill the target field and
    // also receive the listener. The description string names both the field and the method, so a
    // missing-id error points at both.
    view = Utils.findRequiredView(source, R.id.registerIv, "field 'registerIv' and method 'onClickPhoto'");
    target.registerIv = Utils.castView(view, R.id.registerIv, "field 'registerIv'", CircleImageView.class);
    registerIvView = view;
    // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the main
    // thread has finished with the first one, so a fast double tap calls onClickPhoto only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoto();
      }
    });
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.usernameEt, "field 'usernameEt'", EditTextWithClear.class);
    // Birthday and height are typed as EditText here, but they are also given click handlers. A
    // tap calls onClickBirthday or onClickHeight on the target.
    view = Utils.findRequiredView(source, R.id.birthdayEt, "field 'birthdayEt' and method 'onClickBirthday'");
    target.birthdayEt = Utils.castView(view, R.id.birthdayEt, "field 'birthdayEt'", EditText.class);
    birthdayEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.heightEt, "field 'heightEt' and method 'onClickHeight'");
    target.heightEt = Utils.castView(view, R.id.heightEt, "field 'heightEt'", EditText.class);
    heightEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeight();
      }
    });
    target.registerManIv = Utils.findRequiredViewAsType(source, R.id.registerManIv, "field 'registerManIv'", ImageView.class);
    target.registerManTv = Utils.findRequiredViewAsType(source, R.id.registerManTv, "field 'registerManTv'", TextView.class);
    // The whole man row, a LinearLayout, takes the click. The icon and label bound just above are
    // stored only as fields and get no listener of their own.
    view = Utils.findRequiredView(source, R.id.manLy, "field 'manLy' and method 'selectSexMan'");
    target.manLy = Utils.castView(view, R.id.manLy, "field 'manLy'", LinearLayout.class);
    manLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexMan();
      }
    });
    target.registerWomanIv = Utils.findRequiredViewAsType(source, R.id.registerWomanIv, "field 'registerWomanIv'", ImageView.class);
    target.registerWomanTv = Utils.findRequiredViewAsType(source, R.id.registerWomanTv, "field 'registerWomanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.womanLy, "field 'womanLy' and method 'selectSexWoman'");
    target.womanLy = Utils.castView(view, R.id.womanLy, "field 'womanLy'", LinearLayout.class);
    womanLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexWoman();
      }
    });
    target.athleteSb = Utils.findRequiredViewAsType(source, R.id.athleteSb, "field 'athleteSb'", XSwitchButton.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onClickRegister'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    // The last four views are stored only as fields. Their ids, such as set_athlete_model_ry,
    // differ in style from the field names, and these calls alone fix that mapping.
    target.registerLy = Utils.findRequiredViewAsType(source, R.id.registerLy, "field 'registerLy'", LinearLayout.class);
    target.gdprDescTv = Utils.findRequiredViewAsType(source, R.id.gdprDescTv, "field 'gdprDescTv'", TextView.class);
    target.setAthleteModelRy = Utils.findRequiredViewAsType(source, R.id.set_athlete_model_ry, "field 'setAthleteModelRy'", RelativeLayout.class);
    target.rigthtIconIv = Utils.findRequiredViewAsType(source, R.id.right_icon_iv, "field 'rigthtIconIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A spent binding throws here instead of nulling the fields again or touching listeners
    // through the *View fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.setAthleteModelRy = null;
    target.rigthtIconIv = null;
    // Listeners are removed after the target fields are cleared. The *View fields still hold the
    // views at this point, and nulling each one afterwards drops this binding's last reference to
    // it.
    registerIvView.setOnClickListener(null);
    registerIvView = null;
    birthdayEtView.setOnClickListener(null);
    birthdayEtView = null;
    heightEtView.setOnClickListener(null);
    heightEtView = null;
    manLyView.setOnClickListener(null);
    manLyView = null;
    womanLyView.setOnClickListener(null);
    womanLyView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
