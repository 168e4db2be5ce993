/*
 * Wires WebProgress to its layout: the logo, the loading text and the cancel button are looked up
 * by id in the source view and stored in the dialog's fields. Cancel-button clicks go through a
 * debouncing listener to onCancelBtnClick. unbind undoes both and may be called only once.
 */
package com.tormenix.app.other.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;
import com.tormenix.app.other.widget.custombtntextview.HasBgButton;

public class WebProgress_ViewBinding implements Unbinder {
  private WebProgress target;

  /**
   * Held here so unbind can still remove the click listener after the dialog's own field is
   * nulled.
   */
  private View cancelBtnView;

  public WebProgress_ViewBinding(final WebProgress target, View source) {
    this.target = target;

    View view;
    target.mProgressLogoIv = Utils.findRequiredViewAsType(source, R.id.ProgressLogoIv, "field 'mProgressLogoIv'", ImageView.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.LoadingTv, "field 'mLoadingTv'", TextView.class);
    // Looked up once as a plain View, because the same view serves as both the field and the click
    // source.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'onCancelBtnClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", HasBgButton.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLogoIv = null;
    target.mLoadingTv = null;
    target.mCancelBtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
