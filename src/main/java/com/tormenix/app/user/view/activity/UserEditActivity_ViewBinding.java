/*
 * Looks up each view of the user-edit screen under a given root by resource id, assigns it to the
 * matching field of the activity, and sends taps on eleven of those views to the activity's
 * handler methods. The constructor does every lookup and wires every listener in one pass. unbind
 * reverses that work: it first clears the activity's view fields, then detaches each listener
 * through the View references kept in this object. The binding holds the activity between the two
 * calls, so unbind may run only once; a second call throws.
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
import com.tormenix.app.other.widget.imageview.CircleImageView;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here marks the bindings as
   * released and makes any later unbind throw.
   */
  private UserEditActivity target;

  /**
   * Each view* field keeps a clickable view apart from the activity's field, so unbind can still
   * reach it to remove its listener after the activity's fields have been nulled.
   */
  private View viewUserHead;

  private View viewAgeTv;

  private View viewLAge;

  private View viewHeightTv;

  private View viewLHeight;

  private View viewLPwd;

  private View viewLReg;

  private View viewConfirmBtn;

  private View viewManLy;

  private View viewWomanLy;

  private View viewSetAthleteModelRy;

  /**
   * Every lookup is required. If the layout under source lacks an id, or the view has a different
   * type, Utils throws IllegalStateException naming the field in the quoted description. The
   * layout and the activity's field types must therefore match. Lookups run in order, so a failure
   * stops the binding part way, with the earlier fields already set.
   */
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first, so the same View can be cast for the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onClickUserHead'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", CircleImageView.class);
    viewUserHead = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a double tap calls the handler once. The anonymous listener
    // captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserHead();
      }
    });
    // Views that only need a field use findRequiredViewAsType, which looks up and casts in one
    // call. No View is kept here for them because they carry no listener.
    target.lUserHead = Utils.findRequiredViewAsType(source, R.id.l_user_head, "field 'lUserHead'", RelativeLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.nameLly = Utils.findRequiredViewAsType(source, R.id.nameLly, "field 'nameLly'", LinearLayout.class);
    // The age text and its enclosing row both call onClickChangeAge, so a tap on either runs the
    // same handler. The height text and row pair below work the same way with onClickHeight.
    view = Utils.findRequiredView(source, R.id.ageTv, "field 'ageTv' and method 'onClickChangeAge'");
    target.ageTv = Utils.castView(view, R.id.ageTv, "field 'ageTv'", TextView.class);
    viewAgeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_age, "field 'lAge' and method 'onClickChangeAge'");
    target.lAge = Utils.castView(view, R.id.l_age, "field 'lAge'", LinearLayout.class);
    viewLAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.heightTv, "field 'heightTv' and method 'onClickHeight'");
    target.heightTv = Utils.castView(view, R.id.heightTv, "field 'heightTv'", TextView.class);
    viewHeightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_height, "field 'lHeight' and method 'onClickHeight'");
    target.lHeight = Utils.castView(view, R.id.l_height, "field 'lHeight'", LinearLayout.class);
    viewLHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_pwd, "field 'lPwd' and method 'onClickChangePwd'");
    target.lPwd = Utils.castView(view, R.id.l_pwd, "field 'lPwd'", RelativeLayout.class);
    viewLPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_reg, "field 'lReg' and method 'onClickRegister'");
    target.lReg = Utils.castView(view, R.id.l_reg, "field 'lReg'", LinearLayout.class);
    viewLReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickEdit'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    // The sex icons and labels get fields only; taps are taken on the enclosing manLy and womanLy
    // rows.
    target.registerManIv = Utils.findRequiredViewAsType(source, R.id.registerManIv, "field 'registerManIv'", ImageView.class);
    target.registerManTv = Utils.findRequiredViewAsType(source, R.id.registerManTv, "field 'registerManTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manLy, "field 'manLy' and method 'selectSexMan'");
    target.manLy = Utils.castView(view, R.id.manLy, "field 'manLy'", LinearLayout.class);
    viewManLy = view;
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
    viewWomanLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexWoman();
      }
    });
    // athleteSb gets no listener here; the enclosing set_athlete_model_ry row carries its click to
    // onClickAthlete.
    target.athleteSb = Utils.findRequiredViewAsType(source, R.id.athleteSb, "field 'athleteSb'", XSwitchButton.class);
    target.gdprDescTv = Utils.findRequiredViewAsType(source, R.id.gdpr_desc_tv, "field 'gdprDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_athlete_model_ry, "field 'setAthleteModelRy' and method 'onClickAthlete'");
    target.setAthleteModelRy = Utils.castView(view, R.id.set_athlete_model_ry, "field 'setAthleteModelRy'", RelativeLayout.class);
    viewSetAthleteModelRy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAthlete();
      }
    });
    target.rigthtIconIv = Utils.findRequiredViewAsType(source, R.id.right_icon_iv, "field 'rigthtIconIv'", ImageView.class);
    // testAddDataBtn is bound to a field, but this class gives it no listener.
    target.testAddDataBtn = Utils.findRequiredViewAsType(source, R.id.testAddDataBtn, "field 'testAddDataBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserEditActivity target = this.target;
    // Reading target into a local and nulling the field before any clearing makes a second unbind
    // fail fast here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree. Every field set
    // in the constructor is cleared, including those bound without a listener.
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
    target.setAthleteModelRy = null;
    target.rigthtIconIv = null;
    target.testAddDataBtn = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null. Clearing each listener means the view no longer holds an anonymous instance that
    // captured the activity.
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewAgeTv.setOnClickListener(null);
    viewAgeTv = null;
    viewLAge.setOnClickListener(null);
    viewLAge = null;
    viewHeightTv.setOnClickListener(null);
    viewHeightTv = null;
    viewLHeight.setOnClickListener(null);
    viewLHeight = null;
    viewLPwd.setOnClickListener(null);
    viewLPwd = null;
    viewLReg.setOnClickListener(null);
    viewLReg = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewManLy.setOnClickListener(null);
    viewManLy = null;
    viewWomanLy.setOnClickListener(null);
    viewWomanLy = null;
    viewSetAthleteModelRy.setOnClickListener(null);
    viewSetAthleteModelRy = null;
  }
}
