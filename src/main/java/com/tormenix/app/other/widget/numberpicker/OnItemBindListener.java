/*
 * Callback that receives the picker, its id, an item index and that item's row view.
 */
package com.tormenix.app.other.widget.numberpicker;

import android.widget.LinearLayout;

public interface OnItemBindListener {
    void onItemBind(NumberPicker numberPicker, int pickerId, int index, LinearLayout itemView);
}
