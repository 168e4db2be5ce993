/*
 * Connects the message detail screen's six views to a MessageDetailActivity instance. bind looks
 * up and casts each view by id, and it attaches click listeners to the refuse and agree buttons
 * that call onClickRefuse and onClickAgree. unbind sets the six fields back to null.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.dravanex.tormenix.R;

// Generated code from Butter Knife. Do not modify!
public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type fails at the findRequiredView or castView call, and
   * the quoted text names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.userHeadIv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.userSexIv, "field 'userSexIv'");
    target.userSexIv = finder.castView(view, R.id.userSexIv, "field 'userSexIv'");
    view = finder.findRequiredView(source, R.id.userNameTv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.userNameTv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.userEmailTv, "field 'userEmailTv'");
    target.userEmailTv = finder.castView(view, R.id.userEmailTv, "field 'userEmailTv'");
    view = finder.findRequiredView(source, R.id.refuseBtn, "field 'refuseBtn' and method 'onClickRefuse'");
    target.refuseBtn = finder.castView(view, R.id.refuseBtn, "field 'refuseBtn'");
    // The listener calls the bound target, and Butter Knife drops a click that arrives before the
    // previous debounced click has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickRefuse();
      }
    });
    view = finder.findRequiredView(source, R.id.agreeBtn, "field 'agreeBtn' and method 'onClickAgree'");
    target.agreeBtn = finder.castView(view, R.id.agreeBtn, "field 'agreeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickAgree();
      }
    });
  }

  /**
   * Both buttons lose their field references here. Their listeners are not removed and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.userHeadIv = null;
    target.userSexIv = null;
    target.userNameTv = null;
    target.userEmailTv = null;
    target.refuseBtn = null;
    target.agreeBtn = null;
  }
}
