/*
 * Connects the bind-device guide screen's views to the matching fields of its activity and sends
 * taps on the next button to the activity's onClickNextBtn. bind looks each view up by id, casts
 * it to the field's type and stores it, and unbind clears the same five fields.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.dravanex.tormenix.R;

public class BindDeviceGuideActivity$$ViewBinder<T extends BindDeviceGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.putBateriesTv, "field 'putBateriesTv'");
    target.putBateriesTv = finder.castView(view, R.id.putBateriesTv, "field 'putBateriesTv'");
    view = finder.findRequiredView(source, R.id.putBateriesIv, "field 'putBateriesIv'");
    target.putBateriesIv = finder.castView(view, R.id.putBateriesIv, "field 'putBateriesIv'");
    view = finder.findRequiredView(source, R.id.ledOnTv, "field 'ledOnTv'");
    target.ledOnTv = finder.castView(view, R.id.ledOnTv, "field 'ledOnTv'");
    view = finder.findRequiredView(source, R.id.ledOnIv, "field 'ledOnIv'");
    target.ledOnIv = finder.castView(view, R.id.ledOnIv, "field 'ledOnIv'");
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNextBtn'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
    // The debouncing listener drops extra taps that land before the next frame, so a quick double
    // tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextBtn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; the click listener set in
    // bind is not removed here.
    target.putBateriesTv = null;
    target.putBateriesIv = null;
    target.ledOnTv = null;
    target.ledOnIv = null;
    target.nextBtn = null;
  }
}
