/*
 * Binds the register-screen layout to typed view references. inflate inflates
 * R.layout.activity_new_register, optionally adds it to a parent, and hands the root to bind. bind
 * looks up each required child by id and builds a holder with final fields. bind can also be
 * called on its own with a root inflated elsewhere. Callers reach the root through getRoot and
 * each child through its public field. A required child that cannot be found stops binding with an
 * exception, so no partly filled holder is ever returned.
 */
package databinding;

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
import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public final class NewRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to RelativeLayout, so the layout's top element
   * must be one or binding fails with a ClassCastException.
   */
  private final RelativeLayout rootView;

  public final LinearLayout agreeLl;

  public final ImageView changePswTypeIv;

  public final RelativeLayout contentFl;

  public final EditTextWithClear emailEt;

  public final ImageView emailIv;

  public final TextView hasAccountTv;

  public final TextView keepDescTv;

  public final ImageView keepIv;

  public final Button nextBtn;

  public final TextView policyDescTv;

  public final ImageView policyIv;

  public final RelativeLayout policyRl;

  public final TextView policyTv;

  public final EditTextWithClear pswEt;

  public final TextView pswHintTv;

  public final ImageView pswIv;

  public final ImageView registerHeadBgIv;

  public final TextView termsTv;

  public final TextView test;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private NewRegisterBinding(RelativeLayout rootView, LinearLayout agreeLl,
      ImageView changePswTypeIv, RelativeLayout contentFl,
      EditTextWithClear emailEt, ImageView emailIv,
      TextView hasAccountTv, TextView keepDescTv, ImageView keepIv,
      Button nextBtn, TextView policyDescTv, ImageView policyIv,
      RelativeLayout policyRl, TextView policyTv,
      EditTextWithClear pswEt, TextView pswHintTv, ImageView pswIv,
      ImageView registerHeadBgIv, TextView termsTv, TextView test) {
    this.rootView = rootView;
    this.agreeLl = agreeLl;
    this.changePswTypeIv = changePswTypeIv;
    this.contentFl = contentFl;
    this.emailEt = emailEt;
    this.emailIv = emailIv;
    this.hasAccountTv = hasAccountTv;
    this.keepDescTv = keepDescTv;
    this.keepIv = keepIv;
    this.nextBtn = nextBtn;
    this.policyDescTv = policyDescTv;
    this.policyIv = policyIv;
    this.policyRl = policyRl;
    this.policyTv = policyTv;
    this.pswEt = pswEt;
    this.pswHintTv = pswHintTv;
    this.pswIv = pswIv;
    this.registerHeadBgIv = registerHeadBgIv;
    this.termsTv = termsTv;
    this.test = test;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and never attaches, so the root's layout parameters are not built
   * from any container.
   */
  public static NewRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // happens separately below, which means bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_new_register, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 19 required children in a fixed order. Once all are found, it passes them with
   * the cast root to the private constructor.
   */
  public static NewRegisterBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.agreeLl;
      // findChildViewById searches below rootView and returns null when the id is absent. Each
      // lookup stores its id first so that the exception path knows which one failed.
      LinearLayout agreeLl = ViewBindings.findChildViewById(rootView, id);
      if (agreeLl == null) {
        break missingId;
      }

      id = R.id.change_psw_type_iv;
      ImageView changePswTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (changePswTypeIv == null) {
        break missingId;
      }

      id = R.id.content_fl;
      RelativeLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.emailEt;
      EditTextWithClear emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_iv;
      ImageView emailIv = ViewBindings.findChildViewById(rootView, id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.has_account_tv;
      TextView hasAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (hasAccountTv == null) {
        break missingId;
      }

      id = R.id.keep_desc_tv;
      TextView keepDescTv = ViewBindings.findChildViewById(rootView, id);
      if (keepDescTv == null) {
        break missingId;
      }

      id = R.id.keep_iv;
      ImageView keepIv = ViewBindings.findChildViewById(rootView, id);
      if (keepIv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.policy_desc_tv;
      TextView policyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (policyDescTv == null) {
        break missingId;
      }

      id = R.id.policy_iv;
      ImageView policyIv = ViewBindings.findChildViewById(rootView, id);
      if (policyIv == null) {
        break missingId;
      }

      id = R.id.policyRl;
      RelativeLayout policyRl = ViewBindings.findChildViewById(rootView, id);
      if (policyRl == null) {
        break missingId;
      }

      id = R.id.policy_tv;
      TextView policyTv = ViewBindings.findChildViewById(rootView, id);
      if (policyTv == null) {
        break missingId;
      }

      // Example: if every earlier lookup succeeds but pswEt is absent, id still holds R.id.pswEt
      // when the break runs. The error then names that entry, and the later views are never looked
      // up.
      id = R.id.pswEt;
      EditTextWithClear pswEt = ViewBindings.findChildViewById(rootView, id);
      if (pswEt == null) {
        break missingId;
      }

      id = R.id.psw_hint_tv;
      TextView pswHintTv = ViewBindings.findChildViewById(rootView, id);
      if (pswHintTv == null) {
        break missingId;
      }

      id = R.id.psw_iv;
      ImageView pswIv = ViewBindings.findChildViewById(rootView, id);
      if (pswIv == null) {
        break missingId;
      }

      id = R.id.register_head_bg_iv;
      ImageView registerHeadBgIv = ViewBindings.findChildViewById(rootView, id);
      if (registerHeadBgIv == null) {
        break missingId;
      }

      id = R.id.terms_tv;
      TextView termsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsTv == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires rootView to be a
      // RelativeLayout.
      return new NewRegisterBinding((RelativeLayout) rootView, agreeLl, changePswTypeIv, contentFl,
          emailEt, emailIv, hasAccountTv, keepDescTv, keepIv, nextBtn, policyDescTv, policyIv,
          policyRl, policyTv, pswEt, pswHintTv, pswIv, registerHeadBgIv, termsTv, test);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
