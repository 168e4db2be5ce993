/*
 * Binds R.layout.system_weigh_remind_activity, rooted in a FrameLayout, to an object exposing
 * three sets of views; each set is a RelativeLayout, a TextView and an XSwitchButton. inflate
 * creates the tree and passes it to bind. bind looks up all nine views by id and either returns
 * them together or throws naming the first missing id.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

public final class WeighRemindBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The three RelativeLayouts are declared, passed and looked up in the order One, Three, Two
   * rather than in numeric order, and every call to the constructor must keep that order.
   */
  public final RelativeLayout onClickOne;

  public final RelativeLayout onClickThree;

  public final RelativeLayout onClickTwo;

  public final TextView showTimeTv1;

  public final TextView showTimeTv2;

  public final TextView showTimeTv3;

  public final XSwitchButton switchButton1;

  public final XSwitchButton switchButton2;

  public final XSwitchButton switchButton3;

  /**
   * The arguments arrive as runs of three same-typed views, so swapping two within a run would
   * compile and bind the wrong view; the call in bind must match this order.
   */
  private WeighRemindBinding(FrameLayout rootView, RelativeLayout onClickOne,
      RelativeLayout onClickThree, RelativeLayout onClickTwo,
      TextView showTimeTv1, TextView showTimeTv2, TextView showTimeTv3,
      XSwitchButton switchButton1, XSwitchButton switchButton2,
      XSwitchButton switchButton3) {
    this.rootView = rootView;
    this.onClickOne = onClickOne;
    this.onClickThree = onClickThree;
    this.onClickTwo = onClickTwo;
    this.showTimeTv1 = showTimeTv1;
    this.showTimeTv2 = showTimeTv2;
    this.showTimeTv3 = showTimeTv3;
    this.switchButton1 = switchButton1;
    this.switchButton2 = switchButton2;
    this.switchButton3 = switchButton3;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WeighRemindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WeighRemindBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.system_weigh_remind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeighRemindBinding bind(View rootView) {
    // Each missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      // Lookups go One, Three, Two for the layouts, then 1 to 3 for the text views and switches.
      // If onClickTwo and showTimeTv1 are both missing, the exception names onClickTwo.
      id = R.id.onClickOne;
      RelativeLayout onClickOne = ViewBindings.findChildViewById(rootView, id);
      if (onClickOne == null) {
        break missingId;
      }

      id = R.id.onClickThree;
      RelativeLayout onClickThree = ViewBindings.findChildViewById(rootView, id);
      if (onClickThree == null) {
        break missingId;
      }

      id = R.id.onClickTwo;
      RelativeLayout onClickTwo = ViewBindings.findChildViewById(rootView, id);
      if (onClickTwo == null) {
        break missingId;
      }

      id = R.id.showTimeTv1;
      TextView showTimeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (showTimeTv1 == null) {
        break missingId;
      }

      id = R.id.showTimeTv2;
      TextView showTimeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (showTimeTv2 == null) {
        break missingId;
      }

      id = R.id.showTimeTv3;
      TextView showTimeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (showTimeTv3 == null) {
        break missingId;
      }

      id = R.id.switchButton1;
      XSwitchButton switchButton1 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton1 == null) {
        break missingId;
      }

      id = R.id.switchButton2;
      XSwitchButton switchButton2 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton2 == null) {
        break missingId;
      }

      id = R.id.switchButton3;
      XSwitchButton switchButton3 = ViewBindings.findChildViewById(rootView, id);
      if (switchButton3 == null) {
        break missingId;
      }

      // Reached only after all nine views were found; a root that is not a FrameLayout fails this
      // cast.
      return new WeighRemindBinding((FrameLayout) rootView, onClickOne, onClickThree, onClickTwo,
          showTimeTv1, showTimeTv2, showTimeTv3, switchButton1, switchButton2, switchButton3);
    }
    // id holds the last id tried, which is the missing one, because each assignment happens just
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
