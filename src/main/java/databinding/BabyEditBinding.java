/*
 * Binds the baby profile edit form of baby_edit: the name input, the age row and its text, the
 * head picture, two gender choices each made of a row, an icon and a label, and the confirm
 * button. bind resolves the eleven views by id in field order and builds the binding only when all
 * are found; otherwise it throws. Unlike the login and upgrade bindings, the root is kept as a
 * plain View, so any root view type is accepted.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;

/**
 * Binding for R.layout.baby_edit: the root and the views the screen reads, looked up by id.
 */
public final class BabyEditBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout babyAgeLLy;

  @NonNull
  public final TextView babyAgeTv;

  @NonNull
  public final ImageView babyHeadIv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ImageView manIv;

  @NonNull
  public final TextView manTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final LinearLayout registerBabyManLly;

  @NonNull
  public final LinearLayout registerBabyWomanLly;

  @NonNull
  public final ImageView womanIv;

  @NonNull
  public final TextView womanTv;

  private BabyEditBinding(@NonNull View rootView, LinearLayout babyAgeLLy, TextView babyAgeTv, ImageView babyHeadIv, Button confirmBtn, ImageView manIv, TextView manTv, EditText nameEt, LinearLayout registerBabyManLly, LinearLayout registerBabyWomanLly, ImageView womanIv, TextView womanTv) {
    this.rootView = rootView;
    this.babyAgeLLy = babyAgeLLy;
    this.babyAgeTv = babyAgeTv;
    this.babyHeadIv = babyHeadIv;
    this.confirmBtn = confirmBtn;
    this.manIv = manIv;
    this.manTv = manTv;
    this.nameEt = nameEt;
    this.registerBabyManLly = registerBabyManLly;
    this.registerBabyWomanLly = registerBabyWomanLly;
    this.womanIv = womanIv;
    this.womanTv = womanTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout params from the XML are not applied, and the view
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; attaching is a separate addView that runs only when attachToParent is
    // true, and it throws on a null parent.
    View root = inflater.inflate(R.layout.baby_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first id the layout lacks. */
  @NonNull
  public static BabyEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first view not found. For
    // example, a layout lacking nameEt and womanTv breaks at nameEt, the seventh lookup, and the
    // message names nameEt.
    missingId: {
      id = R.id.babyAgeLLy;
      LinearLayout babyAgeLLy = ViewBindings.findChildViewById(rootView, id);
      if (babyAgeLLy == null) {
        break missingId;
      }

      id = R.id.babyAgeTv;
      TextView babyAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (babyAgeTv == null) {
        break missingId;
      }

      id = R.id.babyHeadIv;
      ImageView babyHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (babyHeadIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.manIv;
      ImageView manIv = ViewBindings.findChildViewById(rootView, id);
      if (manIv == null) {
        break missingId;
      }

      id = R.id.manTv;
      TextView manTv = ViewBindings.findChildViewById(rootView, id);
      if (manTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.registerBabyManLly;
      LinearLayout registerBabyManLly = ViewBindings.findChildViewById(rootView, id);
      if (registerBabyManLly == null) {
        break missingId;
      }

      id = R.id.registerBabyWomanLly;
      LinearLayout registerBabyWomanLly = ViewBindings.findChildViewById(rootView, id);
      if (registerBabyWomanLly == null) {
        break missingId;
      }

      id = R.id.womanIv;
      ImageView womanIv = ViewBindings.findChildViewById(rootView, id);
      if (womanIv == null) {
        break missingId;
      }

      id = R.id.womanTv;
      TextView womanTv = ViewBindings.findChildViewById(rootView, id);
      if (womanTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root is passed without a cast, so
      // its view type is never checked.
      return new BabyEditBinding(rootView, babyAgeLLy, babyAgeTv, babyHeadIv, confirmBtn, manIv, manTv, nameEt, registerBabyManLly, registerBabyWomanLly, womanIv, womanTv);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing id
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
