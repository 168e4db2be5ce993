/*
 * Looks up the RecyclerView with id languageRly in the given root view and stores it on the
 * activity's languageRly field. unbind clears that field and marks this binding as used.
 */
package com.tormenix.app.system.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class LanguageChooseActivity_ViewBinding implements Unbinder {
  private LanguageChooseActivity target;

  public LanguageChooseActivity_ViewBinding(LanguageChooseActivity target, View source) {
    this.target = target;

    target.languageRly = Utils.findRequiredViewAsType(source, R.id.languageRly, "field 'languageRly'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageChooseActivity target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageRly = null;
  }
}
