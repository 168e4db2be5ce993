/*
 * Wires the hot-line screen. The constructor finds five clickable rows, five container rows and
 * five text views in the source view, stores them on the activity and gives each clickable row a
 * click handler. Each handler calls the matching viewClick method on the activity. unbind may run
 * only once, after the constructor; it nulls every stored field and detaches the five click
 * handlers.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class ServiceHotLineActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null so a later call can detect that the bindings are
   * already cleared.
   */
  private ServiceHotLineActivity target;

  /**
   * The five click views are kept here, apart from the activity fields, so unbind can still remove
   * their listeners after the activity's own references are nulled.
   */
  private View callPhoneEnClickView;
  private View callPhoneUsClickView;
  private View callPhoneJpClickView;
  private View callPhoneDeClickView;
  private View callPhoneAuClickView;

  public ServiceHotLineActivity_ViewBinding(final ServiceHotLineActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable row: the row is found once, cast into the activity
    // field, remembered for unbind and given its listener.
    View view;
    // findRequiredView throws if the id is missing; the quoted text names both the field and the
    // method, so the failure message says what needed the view.
    view = Utils.findRequiredView(source, R.id.call_phone_ll_en, "field 'callPhoneLl_en' and method 'viewClickEn'");
    target.callPhoneLl_en = Utils.castView(view, R.id.call_phone_ll_en, "field 'callPhoneLl_en'", LinearLayout.class);
    callPhoneEnClickView = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    // The debouncing base class drops clicks that arrive right after one already handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClickEn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone_ll_us, "field 'callPhoneLl_us' and method 'viewClickUs'");
    target.callPhoneLl_us = Utils.castView(view, R.id.call_phone_ll_us, "field 'callPhoneLl_us'", LinearLayout.class);
    callPhoneUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClickUs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone_ll_jp, "field 'callPhoneLl_jp' and method 'viewClickJp'");
    target.callPhoneLl_jp = Utils.castView(view, R.id.call_phone_ll_jp, "field 'callPhoneLl_jp'", LinearLayout.class);
    callPhoneJpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClickJp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone_ll_de, "field 'callPhoneLl_de' and method 'viewClickDe'");
    target.callPhoneLl_de = Utils.castView(view, R.id.call_phone_ll_de, "field 'callPhoneLl_de'", LinearLayout.class);
    callPhoneDeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClickDe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone_ll_au, "field 'callPhoneLl_au' and method 'viewClickAu'");
    target.callPhoneLl_au = Utils.castView(view, R.id.call_phone_ll_au, "field 'callPhoneLl_au'", LinearLayout.class);
    callPhoneAuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClickAu(p0);
      }
    });
    // These ten views get no listener. findRequiredViewAsType finds and casts each one in a single
    // step and throws if the id is absent or the view has another type.
    target.phoneUsLL = Utils.findRequiredViewAsType(source, R.id.phone_us_LL, "field 'phoneUsLL'", LinearLayout.class);
    target.phoneEnLL = Utils.findRequiredViewAsType(source, R.id.phone_en_LL, "field 'phoneEnLL'", LinearLayout.class);
    target.phoneJpLL = Utils.findRequiredViewAsType(source, R.id.phone_jp_LL, "field 'phoneJpLL'", LinearLayout.class);
    target.phoneDeLL = Utils.findRequiredViewAsType(source, R.id.phone_de_LL, "field 'phoneDeLL'", LinearLayout.class);
    target.phoneAuLL = Utils.findRequiredViewAsType(source, R.id.phone_au_LL, "field 'phoneAuLL'", LinearLayout.class);
    target.phoneTvEn = Utils.findRequiredViewAsType(source, R.id.phone_tv_en, "field 'phoneTvEn'", TextView.class);
    target.phoneTvUs = Utils.findRequiredViewAsType(source, R.id.phone_tv_us, "field 'phoneTvUs'", TextView.class);
    target.phoneTvJp = Utils.findRequiredViewAsType(source, R.id.phone_tv_jp, "field 'phoneTvJp'", TextView.class);
    target.phoneTvDe = Utils.findRequiredViewAsType(source, R.id.phone_tv_de, "field 'phoneTvDe'", TextView.class);
    target.phoneTvAu = Utils.findRequiredViewAsType(source, R.id.phone_tv_au, "field 'phoneTvAu'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any other work, so a second call fails at
    // the check instead of clearing twice.
    ServiceHotLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callPhoneLl_en = null;
    target.callPhoneLl_us = null;
    target.callPhoneLl_jp = null;
    target.callPhoneLl_de = null;
    target.callPhoneLl_au = null;
    target.phoneUsLL = null;
    target.phoneEnLL = null;
    target.phoneJpLL = null;
    target.phoneDeLL = null;
    target.phoneAuLL = null;
    target.phoneTvEn = null;
    target.phoneTvUs = null;
    target.phoneTvJp = null;
    target.phoneTvDe = null;
    target.phoneTvAu = null;

    // Removing each listener drops the anonymous class's hold on the activity, which the nulled
    // fields above do not do on their own.
    callPhoneEnClickView.setOnClickListener(null);
    callPhoneEnClickView = null;
    callPhoneUsClickView.setOnClickListener(null);
    callPhoneUsClickView = null;
    callPhoneJpClickView.setOnClickListener(null);
    callPhoneJpClickView = null;
    callPhoneDeClickView.setOnClickListener(null);
    callPhoneDeClickView = null;
    callPhoneAuClickView.setOnClickListener(null);
    callPhoneAuClickView = null;
  }
}
