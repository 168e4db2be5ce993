/*
 * Assigns the picker dialog's five views from its layout and wires the cancel button to
 * onCancelClick through a debouncing listener, which drops rapid repeat clicks. The cancel view is
 * kept in a field so that unbind can detach its listener after nulling the dialog's fields. A
 * second unbind throws.
 */
package com.tormenix.app.user.widget.datapicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.tormenix.R;

public class BaseDataPickerDialog_ViewBinding implements Unbinder {
   private BaseDataPickerDialog target;

   private View cancelView;

   public BaseDataPickerDialog_ViewBinding(BaseDataPickerDialog target, View source) {
      this.target = target;
      target.pickerContainer = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.pickerContainer, "field 'pickerContainer'", LinearLayout.class);
      target.confirmBtn = Utils.<Button>findRequiredViewAsType(source, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
      // Found as a plain View first, so the same reference can carry the click listener and be
      // cast for the field; the description names both uses in any error.
      View view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onCancelClick'");
      target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onCancelClick();
         }
      });
      target.dialogContainer = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", RelativeLayout.class);
      target.buttonBar = Utils.<ViewGroup>findRequiredViewAsType(source, R.id.buttonBar, "field 'buttonBar'", ViewGroup.class);
   }

   @Override
   public void unbind() {
      BaseDataPickerDialog target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.pickerContainer = null;
         target.confirmBtn = null;
         target.cancelBtn = null;
         target.dialogContainer = null;
         target.buttonBar = null;
         // Detaching the listener stops the cancel button from calling back into a dialog whose
         // bindings are cleared.
         cancelView.setOnClickListener(null);
         cancelView = null;
      }
   }
}
