/*
 * Binds the feed_back_list_activity layout, a RelativeLayout root with a single RecyclerView.
 * inflate creates the tree and hands its root to bind. bind either returns a binding holding both
 * views or throws a NullPointerException naming the missing list id.
 */
package databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.R;

/**
 * View binding for layout feed_back_list_activity.
 */
public final class FeedBackListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView recycleView;

  private FeedBackListBinding(RelativeLayout rootView, RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FeedBackListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedBackListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_back_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one child is required. If recycleView is absent, id still holds its value when the block
   * is left, so the message names it.
   */
  public static FeedBackListBinding bind(View rootView) {
    // id holds the last looked-up view so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root cast is not checked first; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FeedBackListBinding((RelativeLayout) rootView, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
