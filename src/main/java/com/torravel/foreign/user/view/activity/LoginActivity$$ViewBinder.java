/*
 * Connects the login screen's views to a LoginActivity instance, following Butter Knife's binder
 * contract. bind looks up ten views by id in the source, casts each into the matching field of the
 * target, and gives six of them click listeners that call the target's handler methods. unbind
 * sets the same ten fields back to null. The activity's methods rely on these fields only between
 * the two calls.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.dravanex.tormenix.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id or a view of the wrong type makes findRequiredView
   * or castView fail, and the quoted text names the field and method involved. The layout must
   * therefore hold all ten ids before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup so that the listener just after a cast attaches to that
    // same view.
    View view;
    view = finder.findRequiredView(source, R.id.backgroundRly, "field 'backgroundRly'");
    target.backgroundRly = finder.castView(view, R.id.backgroundRly, "field 'backgroundRly'");
    view = finder.findRequiredView(source, R.id.loginEmailAddressEt, "field 'loginEmailAddressEt'");
    target.loginEmailAddressEt = finder.castView(view, R.id.loginEmailAddressEt, "field 'loginEmailAddressEt'");
    view = finder.findRequiredView(source, R.id.loginPasswordEt, "field 'loginPasswordEt'");
    target.loginPasswordEt = finder.castView(view, R.id.loginPasswordEt, "field 'loginPasswordEt'");
    view = finder.findRequiredView(source, R.id.forgetPwdTv, "field 'forgetPwdTv' and method 'onClickForgetPwdTv'");
    target.forgetPwdTv = finder.castView(view, R.id.forgetPwdTv, "field 'forgetPwdTv'");
    // The anonymous listener captures the final target, so a click always reaches the instance
    // that was bound. Butter Knife's debouncing listener ignores a click that arrives before the
    // previous debounced click has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickForgetPwdTv();
      }
    });
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClickLoginBtn'");
    target.loginBtn = finder.castView(view, R.id.loginBtn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickLoginBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.useRegisterBtn, "field 'useRegisterBtn' and method 'onClickRegisterBtn'");
    target.useRegisterBtn = finder.castView(view, R.id.useRegisterBtn, "field 'useRegisterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickRegisterBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClickFeedBackTv'");
    target.feedBack = finder.castView(view, R.id.feedBack, "field 'feedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickFeedBackTv();
      }
    });
    view = finder.findRequiredView(source, R.id.remindPsdLay, "field 'remindPsdLay' and method 'onClickRemindPsdLay'");
    target.remindPsdLay = finder.castView(view, R.id.remindPsdLay, "field 'remindPsdLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickRemindPsdLay();
      }
    });
    // No listener is set on remindCheckIv. Its selected state is changed only through the
    // remindPsdLay click handler.
    view = finder.findRequiredView(source, R.id.remindCheckIv, "field 'remindCheckIv'");
    target.remindCheckIv = finder.castView(view, R.id.remindCheckIv, "field 'remindCheckIv'");
    view = finder.findRequiredView(source, R.id.useRegisterTv, "field 'useRegisterTv' and method 'onClickRegisterTv'");
    target.useRegisterTv = finder.castView(view, R.id.useRegisterTv, "field 'useRegisterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickRegisterTv();
      }
    });
  }

  /**
   * All ten bound fields are cleared, which includes the four views that have no listener. Any
   * code that runs after this point, such as a late presenter callback, will see null fields.
   */
  @Override public void unbind(T target) {
    target.backgroundRly = null;
    target.loginEmailAddressEt = null;
    target.loginPasswordEt = null;
    target.forgetPwdTv = null;
    target.loginBtn = null;
    target.useRegisterBtn = null;
    target.feedBack = null;
    target.remindPsdLay = null;
    target.remindCheckIv = null;
    target.useRegisterTv = null;
  }
}
