/*
 * Extends the base picker binding with a debounced click listener on the confirm button whose
 * handler throws NullPointerException. Its unbind always throws IllegalStateException and never
 * reaches the base class's clearing.
 */
package com.tormenix.app.user.widget.datapicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class DatePickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
   private View confirmView;

   public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
      super(target, source);

      // Only the click target is needed here; the confirmBtn field itself is set by the base
      // constructor.
      confirmView = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
      confirmView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            throw null;
         }
      });
   }

   @Override
   public void unbind() {
      throw new IllegalStateException("Bindings already cleared.");
   }
}
