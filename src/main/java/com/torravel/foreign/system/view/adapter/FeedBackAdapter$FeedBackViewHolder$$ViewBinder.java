/*
 * Fills a feedback row holder's avatar image, title label and time label from the row's view. A
 * missing id or a view of the wrong type stops binding with an error naming the field, and unbind
 * clears all three references.
 */
package com.torravel.foreign.system.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.dravanex.tormenix.R;

public class FeedBackAdapter$FeedBackViewHolder$$ViewBinder<T extends FeedBackAdapter.FeedBackViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userShowIv, "field 'userShowIv'");
    target.userShowIv = finder.castView(view, R.id.userShowIv, "field 'userShowIv'");
    view = finder.findRequiredView(source, R.id.titleNameTv, "field 'titleNameTv'");
    target.titleNameTv = finder.castView(view, R.id.titleNameTv, "field 'titleNameTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
  }

  @Override public void unbind(T target) {
    target.userShowIv = null;
    target.titleNameTv = null;
    target.timeTv = null;
  }
}
