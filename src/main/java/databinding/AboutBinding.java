/*
 * Binds the layout R.layout.system_about_activity, whose root is a LinearLayout, to one immutable
 * object holding ten of its views. Both inflate methods build the view tree from that layout and
 * pass it to bind. bind looks up each view by id and either returns them all together or throws.
 * Callers use getRoot as the content view and read the public fields to set text and images; the
 * object holds no other state.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;

public final class AboutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, so a layout with any other root type
   * fails there with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView aboutSoftwareTv;

  /**
   * Bound to a layout id whose name differs from this field's name, so searching the layout for
   * the field name will not find it; the same holds for aboutCompanyOuterLy.
   */
  public final RelativeLayout aboutCompanyLy;

  public final TextView companyNameTv;

  public final TextView equipmentTv;

  public final RelativeLayout aboutCompanyOuterLy;

  public final ImageView logIv;

  public final ImageView newVersionIv;

  public final RelativeLayout newVersionLy;

  public final TextView softWareDeveloper;

  public final TextView versionTv;

  private AboutBinding(LinearLayout rootView, TextView aboutSoftwareTv,
      RelativeLayout aboutCompanyLy, TextView companyNameTv,
      TextView equipmentTv, RelativeLayout aboutCompanyOuterLy, ImageView logIv,
      ImageView newVersionIv, RelativeLayout newVersionLy,
      TextView softWareDeveloper, TextView versionTv) {
    this.rootView = rootView;
    this.aboutSoftwareTv = aboutSoftwareTv;
    this.aboutCompanyLy = aboutCompanyLy;
    this.companyNameTv = companyNameTv;
    this.equipmentTv = equipmentTv;
    this.aboutCompanyOuterLy = aboutCompanyOuterLy;
    this.logIv = logIv;
    this.newVersionIv = newVersionIv;
    this.newVersionLy = newVersionLy;
    this.softWareDeveloper = softWareDeveloper;
    this.versionTv = versionTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AboutBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // attaching happens below. A null parent with attachToParent true therefore throws a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.system_about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree. The lookups run in the order below, so when several views
   * are missing the exception names the first one, for example aboutSoftwareTv rather than
   * versionTv.
   */
  public static AboutBinding bind(View rootView) {
    // Each missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      id = R.id.aboutSoftwareTv;
      TextView aboutSoftwareTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutSoftwareTv == null) {
        break missingId;
      }

      id = R.id.aboutYolanda;
      RelativeLayout aboutCompanyLy = ViewBindings.findChildViewById(rootView, id);
      if (aboutCompanyLy == null) {
        break missingId;
      }

      id = R.id.companyNameTv;
      TextView companyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTv == null) {
        break missingId;
      }

      id = R.id.equipmentTv;
      TextView equipmentTv = ViewBindings.findChildViewById(rootView, id);
      if (equipmentTv == null) {
        break missingId;
      }

      id = R.id.l_aboutYolanda;
      RelativeLayout aboutCompanyOuterLy = ViewBindings.findChildViewById(rootView, id);
      if (aboutCompanyOuterLy == null) {
        break missingId;
      }

      id = R.id.logIv;
      ImageView logIv = ViewBindings.findChildViewById(rootView, id);
      if (logIv == null) {
        break missingId;
      }

      id = R.id.newVersionIv;
      ImageView newVersionIv = ViewBindings.findChildViewById(rootView, id);
      if (newVersionIv == null) {
        break missingId;
      }

      id = R.id.newVersionLy;
      RelativeLayout newVersionLy = ViewBindings.findChildViewById(rootView, id);
      if (newVersionLy == null) {
        break missingId;
      }

      id = R.id.softWareDeveloper;
      TextView softWareDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (softWareDeveloper == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so no public field of the result is
      // null.
      return new AboutBinding((LinearLayout) rootView, aboutSoftwareTv, aboutCompanyLy, companyNameTv,
          equipmentTv, aboutCompanyOuterLy, logIv, newVersionIv, newVersionLy, softWareDeveloper, versionTv);
    }
    // id still holds the id of the lookup that failed, because each assignment is made just before
    // its search; here it is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
