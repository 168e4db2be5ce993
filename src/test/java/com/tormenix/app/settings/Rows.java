package com.tormenix.app.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list's row by position, after laying the list out tall enough to hold every row. */
final class Rows {
    static View at(RecyclerView list, int position) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position);
    }

    private Rows() {
    }
}
