/*
 * Binds the user_edit_activity layout to typed fields under a LinearLayout root. inflate builds
 * the tree from that layout and passes the root to bind, which resolves twenty-three child views
 * by id in a fixed order. bind then returns a binding holding them all, or throws naming the first
 * id it cannot find. Beside the fields named after layout ids, a second set of aliases points at
 * the same objects, and one view, setAthleteModelRy, sits behind two aliases. Everything is final
 * and set once in the private constructor.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.imageview.CircleImageView;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

public final class UserEditBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to LinearLayout; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final XSwitchButton athleteSb;

  @NonNull
  public final Button confirmBtn;

  /**
   * createAccount, lUserHead, nameLly, rightIconIv and testAddDataBtn have no alias below, so only
   * their layout-id names reach them.
   */
  @NonNull
  public final TextView createAccount;

  @NonNull
  public final TextView gdprDescTv;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final LinearLayout lAge;

  @NonNull
  public final LinearLayout lHeight;

  /**
   * This is a RelativeLayout, and btnModifyPassword below is the same object. A click listener set
   * through that alias is therefore attached to this container; lReg and btnNext pair up the same
   * way with a LinearLayout.
   */
  @NonNull
  public final RelativeLayout lPwd;

  @NonNull
  public final LinearLayout lReg;

  @NonNull
  public final RelativeLayout lUserHead;

  @NonNull
  public final LinearLayout manLy;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final LinearLayout nameLly;

  @NonNull
  public final ImageView registerManIv;

  @NonNull
  public final TextView registerManTv;

  @NonNull
  public final ImageView registerWomanIv;

  @NonNull
  public final TextView registerWomanTv;

  @NonNull
  public final ImageView rightIconIv;

  @NonNull
  public final RelativeLayout setAthleteModelRy;

  @NonNull
  public final Button testAddDataBtn;

  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final LinearLayout womanLy;

  // The same views under the names UserEditActivity reads.
  public final EditText etName;
  public final Button btnSave;
  public final XSwitchButton switchAthleteMode;
  /**
   * layoutAthleteMode and btnAthleteMode both hold setAthleteModelRy. Visibility set through one
   * and a click listener set through the other therefore act on the same view.
   */
  public final RelativeLayout layoutAthleteMode;
  public final RelativeLayout btnAthleteMode;
  public final CircleImageView ivAvatar;
  public final TextView tvHint;
  public final LinearLayout layoutMan;
  public final LinearLayout layoutWoman;
  public final LinearLayout layoutHeight;
  public final TextView tvHeight;
  public final RelativeLayout btnModifyPassword;
  public final LinearLayout btnNext;
  public final LinearLayout layoutBirthday;
  public final TextView tvBirthday;
  public final ImageView ivMan;
  public final ImageView ivWoman;
  public final TextView tvMan;
  public final TextView tvWoman;

  /**
   * Arguments arrive in the order bind finds them and must match this parameter list exactly.
   * Several neighbours share a type, so a swap would still compile. For example, exchanging
   * registerManTv and registerWomanTv would silently bind tvMan to the woman's label.
   */
  private UserEditBinding(@NonNull LinearLayout rootView, @NonNull TextView ageTv,
      @NonNull XSwitchButton athleteSb, @NonNull Button confirmBtn, @NonNull TextView createAccount,
      @NonNull TextView gdprDescTv, @NonNull TextView heightTv, @NonNull LinearLayout lAge,
      @NonNull LinearLayout lHeight, @NonNull RelativeLayout lPwd, @NonNull LinearLayout lReg,
      @NonNull RelativeLayout lUserHead, @NonNull LinearLayout manLy, @NonNull EditText nameEt,
      @NonNull LinearLayout nameLly, @NonNull ImageView registerManIv,
      @NonNull TextView registerManTv, @NonNull ImageView registerWomanIv,
      @NonNull TextView registerWomanTv, @NonNull ImageView rightIconIv,
      @NonNull RelativeLayout setAthleteModelRy, @NonNull Button testAddDataBtn,
      @NonNull CircleImageView userHead, @NonNull LinearLayout womanLy) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.athleteSb = athleteSb;
    this.confirmBtn = confirmBtn;
    this.createAccount = createAccount;
    this.gdprDescTv = gdprDescTv;
    this.heightTv = heightTv;
    this.lAge = lAge;
    this.lHeight = lHeight;
    this.lPwd = lPwd;
    this.lReg = lReg;
    this.lUserHead = lUserHead;
    this.manLy = manLy;
    this.nameEt = nameEt;
    this.nameLly = nameLly;
    this.registerManIv = registerManIv;
    this.registerManTv = registerManTv;
    this.registerWomanIv = registerWomanIv;
    this.registerWomanTv = registerWomanTv;
    this.rightIconIv = rightIconIv;
    this.setAthleteModelRy = setAthleteModelRy;
    this.testAddDataBtn = testAddDataBtn;
    this.userHead = userHead;
    this.womanLy = womanLy;
    // From here each alias copies a reference from an argument, so no alias is a separate view.
    // None is null, because bind constructs only after every lookup succeeded, even though the
    // aliases lack @NonNull.
    this.etName = nameEt;
    this.btnSave = confirmBtn;
    this.switchAthleteMode = athleteSb;
    this.layoutAthleteMode = setAthleteModelRy;
    this.btnAthleteMode = setAthleteModelRy;
    this.ivAvatar = userHead;
    this.tvHint = gdprDescTv;
    this.layoutMan = manLy;
    this.layoutWoman = womanLy;
    this.layoutHeight = lHeight;
    this.tvHeight = heightTv;
    this.btnModifyPassword = lPwd;
    this.btnNext = lReg;
    this.layoutBirthday = lAge;
    this.tvBirthday = ageTv;
    this.ivMan = registerManIv;
    this.ivWoman = registerWomanIv;
    this.tvMan = registerManTv;
    this.tvWoman = registerWomanTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root, so its layout_
   * attributes apply only after it is placed in a container.
   */
  @NonNull
  public static UserEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params. inflate then
    // returns the layout root rather than the parent, and that root is what bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.user_edit_activity, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so a parent is
    // required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all twenty-three ids beneath it. Lookups stop at the
   * first one that is absent.
   */
  @NonNull
  public static UserEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ageTv;
      // findChildViewById searches beneath rootView and yields null instead of throwing when the
      // id is not found.
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.athleteSb;
      XSwitchButton athleteSb = ViewBindings.findChildViewById(rootView, id);
      if (athleteSb == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.create_account;
      TextView createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.gdpr_desc_tv;
      TextView gdprDescTv = ViewBindings.findChildViewById(rootView, id);
      if (gdprDescTv == null) {
        break missingId;
      }

      id = R.id.heightTv;
      TextView heightTv = ViewBindings.findChildViewById(rootView, id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.l_age;
      LinearLayout lAge = ViewBindings.findChildViewById(rootView, id);
      if (lAge == null) {
        break missingId;
      }

      id = R.id.l_height;
      LinearLayout lHeight = ViewBindings.findChildViewById(rootView, id);
      if (lHeight == null) {
        break missingId;
      }

      id = R.id.l_pwd;
      RelativeLayout lPwd = ViewBindings.findChildViewById(rootView, id);
      if (lPwd == null) {
        break missingId;
      }

      id = R.id.l_reg;
      LinearLayout lReg = ViewBindings.findChildViewById(rootView, id);
      if (lReg == null) {
        break missingId;
      }

      id = R.id.l_user_head;
      RelativeLayout lUserHead = ViewBindings.findChildViewById(rootView, id);
      if (lUserHead == null) {
        break missingId;
      }

      id = R.id.manLy;
      LinearLayout manLy = ViewBindings.findChildViewById(rootView, id);
      if (manLy == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.nameLly;
      LinearLayout nameLly = ViewBindings.findChildViewById(rootView, id);
      if (nameLly == null) {
        break missingId;
      }

      id = R.id.registerManIv;
      ImageView registerManIv = ViewBindings.findChildViewById(rootView, id);
      if (registerManIv == null) {
        break missingId;
      }

      id = R.id.registerManTv;
      TextView registerManTv = ViewBindings.findChildViewById(rootView, id);
      if (registerManTv == null) {
        break missingId;
      }

      id = R.id.registerWomanIv;
      ImageView registerWomanIv = ViewBindings.findChildViewById(rootView, id);
      if (registerWomanIv == null) {
        break missingId;
      }

      id = R.id.registerWomanTv;
      TextView registerWomanTv = ViewBindings.findChildViewById(rootView, id);
      if (registerWomanTv == null) {
        break missingId;
      }

      id = R.id.right_icon_iv;
      ImageView rightIconIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIconIv == null) {
        break missingId;
      }

      id = R.id.set_athlete_model_ry;
      RelativeLayout setAthleteModelRy = ViewBindings.findChildViewById(rootView, id);
      if (setAthleteModelRy == null) {
        break missingId;
      }

      // This id is required like every other here: if the layout lacks it, bind throws, even
      // though no alias refers to it.
      id = R.id.testAddDataBtn;
      Button testAddDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (testAddDataBtn == null) {
        break missingId;
      }

      id = R.id.user_head;
      CircleImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.womanLy;
      LinearLayout womanLy = ViewBindings.findChildViewById(rootView, id);
      if (womanLy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new UserEditBinding((LinearLayout) rootView, ageTv, athleteSb, confirmBtn,
          createAccount, gdprDescTv, heightTv, lAge, lHeight, lPwd, lReg, lUserHead, manLy, nameEt,
          nameLly, registerManIv, registerManTv, registerWomanIv, registerWomanTv, rightIconIv,
          setAthleteModelRy, testAddDataBtn, userHead, womanLy);
    }
    // id still holds the value assigned just before the break. For example, with ageTv, athleteSb
    // and confirmBtn found but create_account absent, id is R.id.create_account, and the message
    // carries its full resource name in package:id/create_account form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
