/*
 * Binds the views of PairNetActivity's layout to the activity's fields with Butter Knife, and
 * sends taps on the reset and modify-password buttons to resetPairClick and modifyClick. The
 * constructor does every lookup against the given root view and must finish before the activity
 * reads any bound field. unbind later clears the same fields and both listeners, and may run only
 * once per instance.
 */
package com.tormenix.app.wifidevice.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.wifidevice.widget.LVCircularRing;

public class PairNetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; after that, null marks the binding as cleared.
   */
  private PairNetActivity target;

  /**
   * Kept only so unbind can detach the reset button's listener.
   */
  private View view7f0a0258;

  private View view7f0a0215;

  public PairNetActivity_ViewBinding(final PairNetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a renamed or removed button fails at
    // bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.resetConnectBtn, "field 'resetConnectBtn' and method 'resetPairClick'");
    target.resetConnectBtn = Utils.castView(view, R.id.resetConnectBtn, "field 'resetConnectBtn'", Button.class);
    view7f0a0258 = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPairClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPwdBtn, "field 'modifyPwdBtn' and method 'modifyClick'");
    target.modifyPwdBtn = Utils.castView(view, R.id.modifyPwdBtn, "field 'modifyPwdBtn'", Button.class);
    view7f0a0215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyClick();
      }
    });
    // These views take no clicks, so they are only looked up and cast, and no view fields are kept
    // for them.
    target.resetConnectLy = Utils.findRequiredViewAsType(source, R.id.resetConnectLy, "field 'resetConnectLy'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.wifiName, "field 'name'", TextView.class);
    target.judgeHasMac = Utils.findRequiredViewAsType(source, R.id.judgeHasMac, "field 'judgeHasMac'", TextView.class);
    target.wifiStatusTv = Utils.findRequiredViewAsType(source, R.id.wifiStatusTv, "field 'wifiStatusTv'", TextView.class);
    target.lvCircularRing = Utils.findRequiredViewAsType(source, R.id.lvCircularRing, "field 'lvCircularRing'", LVCircularRing.class);
  }

  @Override
  public void unbind() {
    PairNetActivity target = this.target;
    // A second unbind throws here because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetConnectBtn = null;
    target.modifyPwdBtn = null;
    target.resetConnectLy = null;
    target.name = null;
    target.judgeHasMac = null;
    target.wifiStatusTv = null;
    target.lvCircularRing = null;

    // Removing the listeners drops the activity reference that each button holds through its
    // captured target.
    view7f0a0258.setOnClickListener(null);
    view7f0a0258 = null;
    view7f0a0215.setOnClickListener(null);
    view7f0a0215 = null;
  }
}
