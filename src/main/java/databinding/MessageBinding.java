/*
 * Binds R.layout.system_message_activity to an object exposing a RecyclerView, a LinearLayout and
 * a PtrClassicFrameLayout from the pull-to-refresh library, each under two field names. inflate
 * creates the tree and hands it to bind, which finds the three views by id and passes them to the
 * constructor. The constructor is the only place where the second names are set.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class MessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView messageRv;

  public final LinearLayout no_message_lay;

  public final PtrClassicFrameLayout rotate_header_list_view_frame;

  /** The same views under the names SystemMessageActivity reads them by. */
  public final RecyclerView recyclerView;
  public final PtrClassicFrameLayout refreshLayout;
  public final LinearLayout emptyView;

  /**
   * Only three views are passed in, and each is stored twice. So messageRv and recyclerView,
   * rotate_header_list_view_frame and refreshLayout, and no_message_lay and emptyView always refer
   * to the same object.
   */
  private MessageBinding(LinearLayout rootView, RecyclerView messageRv,
      LinearLayout no_message_lay,
      PtrClassicFrameLayout rotate_header_list_view_frame) {
    this.rootView = rootView;
    this.messageRv = messageRv;
    this.no_message_lay = no_message_lay;
    this.rotate_header_list_view_frame = rotate_header_list_view_frame;
    // Assigned from the parameters rather than from the fields above, so the order of these
    // assignments does not matter.
    this.recyclerView = messageRv;
    this.refreshLayout = rotate_header_list_view_frame;
    this.emptyView = no_message_lay;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.system_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageBinding bind(View rootView) {
    // Each missing view breaks out to the error below with the id that was not found.
    int id;
    missingId: {
      id = R.id.messageRv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      // If this lookup and the next both fail, the message names no_message_lay, since the checks
      // stop at the first null.
      id = R.id.no_message_lay;
      LinearLayout no_message_lay = ViewBindings.findChildViewById(rootView, id);
      if (no_message_lay == null) {
        break missingId;
      }

      id = R.id.rotate_header_list_view_frame;
      PtrClassicFrameLayout rotate_header_list_view_frame = ViewBindings.findChildViewById(rootView, id);
      if (rotate_header_list_view_frame == null) {
        break missingId;
      }

      // All three lookups succeeded by this point; the root must be a LinearLayout for this cast
      // to pass.
      return new MessageBinding((LinearLayout) rootView, messageRv, no_message_lay,
          rotate_header_list_view_frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
