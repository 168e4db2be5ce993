/*
 * Wraps the activity_service_hot_line layout, whose root is a LinearLayout, and exposes, for each
 * listed region, LinearLayouts and a TextView holding the number. bind looks up all fifteen
 * children by id and passes them to the constructor. The constructor stores them, then stores five
 * of the layouts and all five labels a second time under alias names. The aliases hold the very
 * same view objects, so callers can use either name. A missing child makes bind throw, naming the
 * first missing id, so no field is null once an instance exists.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;

public final class ServiceHotLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callPhoneLlAu;

  @NonNull
  public final LinearLayout callPhoneLlDe;

  @NonNull
  public final LinearLayout callPhoneLlEn;

  @NonNull
  public final LinearLayout callPhoneLlJp;

  @NonNull
  public final LinearLayout callPhoneLlUs;

  @NonNull
  public final LinearLayout phoneAuLL;

  @NonNull
  public final LinearLayout phoneDeLL;

  @NonNull
  public final LinearLayout phoneEnLL;

  @NonNull
  public final LinearLayout phoneJpLL;

  @NonNull
  public final TextView phoneTvAu;

  @NonNull
  public final TextView phoneTvDe;

  @NonNull
  public final TextView phoneTvEn;

  @NonNull
  public final TextView phoneTvJp;

  @NonNull
  public final TextView phoneTvUs;

  @NonNull
  public final LinearLayout phoneUsLL;

  /** The dial rows and number labels under the activity's names (uk = en, us1800 = au). */
  @NonNull
  public final LinearLayout btnUk, btnUs844, btnJp, btnDe, btnUs1800;

  /**
   * These labels are set from the phoneTv fields, not looked up again: phoneUs844, phoneJp and
   * phoneDe share the views of phoneTvUs, phoneTvJp and phoneTvDe, and the other two follow the
   * pairing noted above.
   */
  @NonNull
  public final TextView phoneUk, phoneUs844, phoneJp, phoneDe, phoneUs1800;

  /**
   * Takes only the fifteen looked-up views. The ten alias fields have no parameters of their own
   * and are filled from these same arguments at the end of the body.
   */
  private ServiceHotLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callPhoneLlAu, @NonNull LinearLayout callPhoneLlDe,
      @NonNull LinearLayout callPhoneLlEn, @NonNull LinearLayout callPhoneLlJp,
      @NonNull LinearLayout callPhoneLlUs, @NonNull LinearLayout phoneAuLL,
      @NonNull LinearLayout phoneDeLL, @NonNull LinearLayout phoneEnLL,
      @NonNull LinearLayout phoneJpLL, @NonNull TextView phoneTvAu, @NonNull TextView phoneTvDe,
      @NonNull TextView phoneTvEn, @NonNull TextView phoneTvJp, @NonNull TextView phoneTvUs,
      @NonNull LinearLayout phoneUsLL) {
    this.rootView = rootView;
    this.callPhoneLlAu = callPhoneLlAu;
    this.callPhoneLlDe = callPhoneLlDe;
    this.callPhoneLlEn = callPhoneLlEn;
    this.callPhoneLlJp = callPhoneLlJp;
    this.callPhoneLlUs = callPhoneLlUs;
    this.phoneAuLL = phoneAuLL;
    this.phoneDeLL = phoneDeLL;
    this.phoneEnLL = phoneEnLL;
    this.phoneJpLL = phoneJpLL;
    this.phoneTvAu = phoneTvAu;
    this.phoneTvDe = phoneTvDe;
    this.phoneTvEn = phoneTvEn;
    this.phoneTvJp = phoneTvJp;
    this.phoneTvUs = phoneTvUs;
    this.phoneUsLL = phoneUsLL;
    // The aliases are extra references assigned after the main fields. Because they point at the
    // same views, a listener or text set through btnUk lands on callPhoneLlEn, and one set through
    // btnUs1800 lands on callPhoneLlAu. The phone*LL layouts get no alias.
    this.btnUk = callPhoneLlEn;
    this.btnUs844 = callPhoneLlUs;
    this.btnJp = callPhoneLlJp;
    this.btnDe = callPhoneLlDe;
    this.btnUs1800 = callPhoneLlAu;
    this.phoneUk = phoneTvEn;
    this.phoneUs844 = phoneTvUs;
    this.phoneJp = phoneTvJp;
    this.phoneDe = phoneTvDe;
    this.phoneUs1800 = phoneTvAu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceHotLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceHotLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so that it returns this layout's own root for bind. When
    // attachToParent is true, the root is added to parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_service_hot_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceHotLineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, from call_phone_ll_au to phone_us_LL, with id reset before
    // each one. A null result breaks to the throw with id still naming that view, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.call_phone_ll_au;
      LinearLayout callPhoneLlAu = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLlAu == null) {
        break missingId;
      }

      id = R.id.call_phone_ll_de;
      LinearLayout callPhoneLlDe = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLlDe == null) {
        break missingId;
      }

      id = R.id.call_phone_ll_en;
      LinearLayout callPhoneLlEn = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLlEn == null) {
        break missingId;
      }

      id = R.id.call_phone_ll_jp;
      LinearLayout callPhoneLlJp = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLlJp == null) {
        break missingId;
      }

      id = R.id.call_phone_ll_us;
      LinearLayout callPhoneLlUs = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLlUs == null) {
        break missingId;
      }

      id = R.id.phone_au_LL;
      LinearLayout phoneAuLL = ViewBindings.findChildViewById(rootView, id);
      if (phoneAuLL == null) {
        break missingId;
      }

      id = R.id.phone_de_LL;
      LinearLayout phoneDeLL = ViewBindings.findChildViewById(rootView, id);
      if (phoneDeLL == null) {
        break missingId;
      }

      id = R.id.phone_en_LL;
      LinearLayout phoneEnLL = ViewBindings.findChildViewById(rootView, id);
      if (phoneEnLL == null) {
        break missingId;
      }

      id = R.id.phone_jp_LL;
      LinearLayout phoneJpLL = ViewBindings.findChildViewById(rootView, id);
      if (phoneJpLL == null) {
        break missingId;
      }

      id = R.id.phone_tv_au;
      TextView phoneTvAu = ViewBindings.findChildViewById(rootView, id);
      if (phoneTvAu == null) {
        break missingId;
      }

      id = R.id.phone_tv_de;
      TextView phoneTvDe = ViewBindings.findChildViewById(rootView, id);
      if (phoneTvDe == null) {
        break missingId;
      }

      id = R.id.phone_tv_en;
      TextView phoneTvEn = ViewBindings.findChildViewById(rootView, id);
      if (phoneTvEn == null) {
        break missingId;
      }

      id = R.id.phone_tv_jp;
      TextView phoneTvJp = ViewBindings.findChildViewById(rootView, id);
      if (phoneTvJp == null) {
        break missingId;
      }

      id = R.id.phone_tv_us;
      TextView phoneTvUs = ViewBindings.findChildViewById(rootView, id);
      if (phoneTvUs == null) {
        break missingId;
      }

      id = R.id.phone_us_LL;
      LinearLayout phoneUsLL = ViewBindings.findChildViewById(rootView, id);
      if (phoneUsLL == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which puts phoneUsLL last rather than with
      // the other row layouts. Many arguments share a type, so two swapped arguments would still
      // compile; keep both lists aligned. The cast fails with a ClassCastException if the root is
      // not a LinearLayout.
      return new ServiceHotLineBinding((LinearLayout) rootView, callPhoneLlAu, callPhoneLlDe,
          callPhoneLlEn, callPhoneLlJp, callPhoneLlUs, phoneAuLL, phoneDeLL, phoneEnLL, phoneJpLL,
          phoneTvAu, phoneTvDe, phoneTvEn, phoneTvJp, phoneTvUs, phoneUsLL);
    }
    // Resolves the numeric id to its full resource name, in the form package:id/entry, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
