/*
 * Binds R.layout.activity_subscription to typed references for its four required children,
 * including a switch widget. inflate optionally attaches the inflated root to a parent and then
 * calls bind. bind resolves each child by id and either returns a filled holder or throws, naming
 * the first missing id.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.switchbutton.XSwitchButton;

public final class SubscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so the layout's top element must be
   * one.
   */
  private final FrameLayout rootView;

  public final TextView descTv;

  public final TextView subContent;

  public final TextView subTip;

  public final XSwitchButton switchButton;

  private SubscriptionBinding(FrameLayout rootView, TextView descTv,
      TextView subContent, TextView subTip,
      XSwitchButton switchButton) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.subContent = subContent;
    this.subTip = subTip;
    this.switchButton = switchButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SubscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value passed to bind is always the layout's own root.
    // Attachment follows only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubscriptionBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.sub_content;
      TextView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = R.id.sub_tip;
      TextView subTip = ViewBindings.findChildViewById(rootView, id);
      if (subTip == null) {
        break missingId;
      }

      // Last lookup. If descTv, subContent and subTip were found but switchButton is absent, id
      // holds R.id.switchButton and the message names it.
      id = R.id.switchButton;
      XSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      return new SubscriptionBinding((FrameLayout) rootView, descTv, subContent, subTip,
          switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
