/*
 * Inflates no_login_feedback_activity and binds the content field with its counter, the photo
 * grid, the e-mail field, a tip text and the submit button, keeping the root as a plain View.
 * inflate passes the inflated root to bind, which finds the six views in order inside a labelled
 * block. The first one missing sends control to the error path after the block.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormenix.app.R;

/**
 * View binding of layout no_login_feedback_activity: feedback sent without an account.
 */
public final class FeedBackNoLoginBinding implements ViewBinding {
  private final View rootView;

  public final EditText etContent;

  public final TextView tvCount;

  public final GridView photoRecyclerView;

  public final EditText etEmail;

  public final TextView tvTip;

  public final Button btnSubmit;

  /**
   * The parameter order follows the call in bind. Several parameters share a type, so swapping two
   * arguments still compiles but mixes up fields.
   */
  private FeedBackNoLoginBinding(View rootView, EditText etContent, TextView tvCount, GridView photoRecyclerView, EditText etEmail, TextView tvTip, Button btnSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvCount = tvCount;
    this.photoRecyclerView = photoRecyclerView;
    this.etEmail = etEmail;
    this.tvTip = tvTip;
    this.btnSubmit = btnSubmit;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FeedBackNoLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedBackNoLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root the inflated layout rather than the parent. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.no_login_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedBackNoLoginBinding bind(View rootView) {
    // For example, if et_email is missing, id holds its value at the break and the exception
    // message ends with its resource name; tv_tip and btn_submit are never searched.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.photo_recycler_view;
      GridView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new FeedBackNoLoginBinding(rootView, etContent, tvCount, photoRecyclerView, etEmail, tvTip, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
