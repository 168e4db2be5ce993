/*
 * Wraps the retrieve_step2_activity layout, whose root is a RelativeLayout, and holds one final
 * reference per child view: a birthday label, a height field, a button, a container layout and two
 * option groups, each made of a layout, an image and a label. Callers either call inflate, which
 * builds the tree and hands it to bind, or pass an existing tree to bind directly. bind looks up
 * all ten children by id and builds the object only when every one is found. Otherwise it throws,
 * naming the first id it could not find, so no field is null once an instance exists.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;

public final class RetrieveStep2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView birthdayTv;

  @NonNull
  public final TextView heightEt;

  @NonNull
  public final LinearLayout loginLy;

  @NonNull
  public final Button retrieveStep2Btn;

  @NonNull
  public final ImageView step2ManIv;

  @NonNull
  public final LinearLayout step2ManLay;

  @NonNull
  public final TextView step2ManTv;

  @NonNull
  public final ImageView step2WomanIv;

  @NonNull
  public final LinearLayout step2WomanLay;

  @NonNull
  public final TextView step2WomanTv;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private RetrieveStep2Binding(@NonNull RelativeLayout rootView, @NonNull TextView birthdayTv,
      @NonNull TextView heightEt, @NonNull LinearLayout loginLy, @NonNull Button retrieveStep2Btn,
      @NonNull ImageView step2ManIv, @NonNull LinearLayout step2ManLay,
      @NonNull TextView step2ManTv, @NonNull ImageView step2WomanIv,
      @NonNull LinearLayout step2WomanLay, @NonNull TextView step2WomanTv) {
    this.rootView = rootView;
    this.birthdayTv = birthdayTv;
    this.heightEt = heightEt;
    this.loginLy = loginLy;
    this.retrieveStep2Btn = retrieveStep2Btn;
    this.step2ManIv = step2ManIv;
    this.step2ManLay = step2ManLay;
    this.step2ManTv = step2ManTv;
    this.step2WomanIv = step2WomanIv;
    this.step2WomanLay = step2WomanLay;
    this.step2WomanTv = step2WomanTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetrieveStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetrieveStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated layout root rather than the
    // parent, and bind needs that root; attaching is done by hand below. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.retrieve_step2_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetrieveStep2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below. id is set before
    // each lookup, so after a break it holds the id that came back null. Lookups run in this fixed
    // order: if heightEt and loginLy were both missing, the message would name only heightEt.
    missingId: {
      id = R.id.birthday_tv;
      TextView birthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.heightEt;
      TextView heightEt = ViewBindings.findChildViewById(rootView, id);
      if (heightEt == null) {
        break missingId;
      }

      id = R.id.loginLy;
      LinearLayout loginLy = ViewBindings.findChildViewById(rootView, id);
      if (loginLy == null) {
        break missingId;
      }

      id = R.id.retrieve_step2_btn;
      Button retrieveStep2Btn = ViewBindings.findChildViewById(rootView, id);
      if (retrieveStep2Btn == null) {
        break missingId;
      }

      id = R.id.step2_man_iv;
      ImageView step2ManIv = ViewBindings.findChildViewById(rootView, id);
      if (step2ManIv == null) {
        break missingId;
      }

      id = R.id.step2_manLay;
      LinearLayout step2ManLay = ViewBindings.findChildViewById(rootView, id);
      if (step2ManLay == null) {
        break missingId;
      }

      id = R.id.step2_man_tv;
      TextView step2ManTv = ViewBindings.findChildViewById(rootView, id);
      if (step2ManTv == null) {
        break missingId;
      }

      id = R.id.step2_woman_iv;
      ImageView step2WomanIv = ViewBindings.findChildViewById(rootView, id);
      if (step2WomanIv == null) {
        break missingId;
      }

      id = R.id.step2_womanLay;
      LinearLayout step2WomanLay = ViewBindings.findChildViewById(rootView, id);
      if (step2WomanLay == null) {
        break missingId;
      }

      id = R.id.step2_woman_tv;
      TextView step2WomanTv = ViewBindings.findChildViewById(rootView, id);
      if (step2WomanTv == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a RelativeLayout fails
      // here with a ClassCastException instead of the missing-view message.
      return new RetrieveStep2Binding((RelativeLayout) rootView, birthdayTv, heightEt, loginLy,
          retrieveStep2Btn, step2ManIv, step2ManLay, step2ManTv, step2WomanIv, step2WomanLay,
          step2WomanTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like Missing required view with ID: <package>:id/birthday_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
