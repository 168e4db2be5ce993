/*
 * Binds R.layout.system_feedback_activity, whose root is a RelativeLayout, to one object exposing
 * seven of its views: an EditText, two TextViews, a FrameLayout, a LinearLayout, an ExpandGridView
 * and a Button. Either inflate method creates the tree and hands it to bind. bind resolves every
 * view by id in a fixed order and either returns them all together or throws naming the first id
 * it could not find.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.system.view.widget.ExpandGridView;

public final class FeedbackBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout editRly;

  public final EditText editText;

  public final FrameLayout feedBackContactFly;

  public final TextView feedBackContactTv;

  public final ExpandGridView publishImageGv;

  /**
   * Typed as Button, so the element with this id must be a Button or a subclass of it; otherwise
   * the assignment from the generic lookup in bind fails with a ClassCastException.
   */
  public final Button sendTv;

  public final TextView textNumTv;

  private FeedbackBinding(RelativeLayout rootView, LinearLayout editRly,
      EditText editText, FrameLayout feedBackContactFly,
      TextView feedBackContactTv, ExpandGridView publishImageGv,
      Button sendTv, TextView textNumTv) {
    this.rootView = rootView;
    this.editRly = editRly;
    this.editText = editText;
    this.feedBackContactFly = feedBackContactFly;
    this.feedBackContactTv = feedBackContactTv;
    this.publishImageGv = publishImageGv;
    this.sendTv = sendTv;
    this.textNumTv = textNumTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout parameters from
    // parent; addView then attaches it only when asked, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.system_feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackBinding bind(View rootView) {
    // Each missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      id = R.id.editRly;
      LinearLayout editRly = ViewBindings.findChildViewById(rootView, id);
      if (editRly == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.feedBackContactFly;
      FrameLayout feedBackContactFly = ViewBindings.findChildViewById(rootView, id);
      if (feedBackContactFly == null) {
        break missingId;
      }

      id = R.id.feedBackContactTv;
      TextView feedBackContactTv = ViewBindings.findChildViewById(rootView, id);
      if (feedBackContactTv == null) {
        break missingId;
      }

      id = R.id.publishImageGv;
      // The lookup is generic, so this custom grid type gets the same null check and the same type
      // check on assignment as the platform widgets.
      ExpandGridView publishImageGv = ViewBindings.findChildViewById(rootView, id);
      if (publishImageGv == null) {
        break missingId;
      }

      id = R.id.sendTv;
      Button sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.textNumTv;
      TextView textNumTv = ViewBindings.findChildViewById(rootView, id);
      if (textNumTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. feedBackContactTv and
      // textNumTv are both TextViews, so swapping them would still compile but bind the wrong
      // views.
      return new FeedbackBinding((RelativeLayout) rootView, editRly, editText, feedBackContactFly,
          feedBackContactTv, publishImageGv, sendTv, textNumTv);
    }
    // id holds the id of the failed lookup; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
