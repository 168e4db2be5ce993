/*
 * Scrollable column of text rows that settles on one row and reports it. setItems builds a
 * TextView per string inside a vertical LinearLayout, and initLayout pads it top and bottom with
 * spacers so any row can be scrolled to the center. After the finger lifts, scrollChecker polls
 * the scroll position every 50 ms until it stops, snaps to the nearest row, stores selectedIndex
 * and notifies the listener. While scrolling, applyFade shrinks and fades rows by their distance
 * from the center.
 */
package picker;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

    public static interface OnWheelViewListener {
        void onItemSelected(WheelView wheel, int index, String text);
    }

    /**
     * Scroll position from the previous poll; scrolling counts as stopped when two polls
     * scrollDelay apart read the same value.
     */
    int lastScrollY;

    Runnable scrollChecker = new Runnable() {

        @Override
        public void run() {
            int newY = getScrollY();
            // Snaps to the nearest row: with itemHeight 100 and scroll 260 the remainder 60
            // exceeds 50, so index 3 is chosen and it scrolls to 300; at 240 it picks index 2 and
            // scrolls to 200. A remainder of exactly half rounds down.
            if (lastScrollY == newY) {
                // 停止了
                if (lastScrollY % itemHeight > itemHeight / 2) {
                    selectedIndex = lastScrollY / itemHeight + 1;
                    WheelView.this.smoothScrollTo(0, lastScrollY - lastScrollY
                            % itemHeight + itemHeight);
                } else {
                    selectedIndex = lastScrollY / itemHeight;
                    WheelView.this.smoothScrollTo(0, lastScrollY - lastScrollY
                            % itemHeight);
                }

                notifyListener();

            } else {
                // Still moving: remember this position and poll again after scrollDelay.
                lastScrollY = getScrollY();
                postDelayed(scrollChecker, scrollDelay);
            }
        }
    };
    int scrollDelay = 50;
    /**
     * Becomes true once setItems runs; until then setSelection only records the index and
     * initLayout does nothing.
     */
    boolean itemsReady = false;

    /**
     * Context
     */
    private Context context;

    /**
     * listener
     */
    private OnWheelViewListener wheelListener;

    /**
     * Container
     */
    private LinearLayout container;

    int highlightColor = Color.parseColor("#0288ce");
    int textColor = Color.parseColor("#bbbbbb");

    final List<String> items = new ArrayList<String>();

    /**
     * Row height in pixels, fixed at 35 dp by init.
     */
    int itemHeight = 0;
    /**
     * Height of each spacer, chosen so the row scrolled to selectedIndex * itemHeight sits
     * centered in the view.
     */
    int itemOffset;
    /**
     * Alpha and scale lost per row of distance from the centered row; zero until the first size
     * change, so rows start fully opaque.
     */
    float fadeStep = 0;

    /**
     * Position in items of the current row; clamped by setItems and setSelection.
     */
    int selectedIndex = 0;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    private TextView createItemView(String item) {
        TextView textView = new TextView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        textView.setLayoutParams(params);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(item);
        textView.setGravity(Gravity.CENTER);

        return textView;
    }

    private int dpToPx(float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 35 dp at density 1.5 gives 52.5 + 0.5, cast to 53.
        return (int) (valueInDp * metrics.density + 0.5f);
    }

    private void init(Context context) {
        this.context = context;
        itemHeight = dpToPx(35);

        this.setVerticalScrollBarEnabled(false);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        this.addView(container);
    }

    /**
     * Rebuilds one TextView per item; the spacers are removed with them and re-added by initLayout
     * only if the view already has a height, otherwise onSizeChanged triggers the rebuild later.
     */
    private void refreshItems() {
        container.removeAllViews();
        for (String item : items) {
            container.addView(createItemView(item));
        }

        // Keeps the index clamped by setItems. An empty list ends at 0.
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }

        if (getHeight() > 0) {
            initLayout();
        }
    }

    /**
     * Finds the row nearest the center the same way the snap does, then adds 1 because child 0 is
     * the top spacer; the loop covers children 1 to count-2, skipping both spacers. Each other row
     * gets 1 - distance * fadeStep for alpha and scale, floored at 0, so with fadeStep 0.233 a row
     * two away gets about 0.53.
     */
    private void applyFade(int scrollY) {

        int scrollVal = 0;
        if (scrollY % itemHeight > itemHeight / 2) {
            scrollVal = scrollY / itemHeight + 1;
        } else {
            scrollVal = scrollY / itemHeight;
        }
        scrollVal += 1;
        int max = container.getChildCount() - 1;

        for (int i = 1; i < max; i++) {
            View item = container.getChildAt(i);
            if (item == null) {
                return;
            }
            if (scrollVal == i) {
                item.setAlpha(1);
                item.setScaleX(1);
                item.setScaleY(1);
            } else {
                float step = Math.abs(scrollVal - i);
                float o = 1 - step * fadeStep;
                if (o < 0) {
                    o = 0;
                }

                item.setAlpha(o);
                item.setScaleX(o);
                item.setScaleY(o);
            }

        }
    }

    /**
     * Skipped when no listener is set or there are no items.
     */
    private void notifyListener() {
        if (wheelListener != null && !items.isEmpty()) {
            wheelListener.onItemSelected(this, selectedIndex,
                    items.get(selectedIndex));
        }
    }

    @Override
    public void fling(int velocityY) {
        // Passes on a third of the fling velocity, so flings travel a shorter distance.
        super.fling(velocityY / 3);
    }

    /**
     * @return the wheelListener
     */
    public OnWheelViewListener getOnWheelViewListener() {
        return wheelListener;
    }

    /**
     * @return the selectedIndex
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * @return the selectedItem
     */
    public String getSelectedItem() {
        // With an empty list selectedIndex is 0 and items.get throws IndexOutOfBoundsException.
        return items.get(selectedIndex);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Refades rows on every scroll step, including the smooth scroll of a snap.
        applyFade(t);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height 700 with itemHeight 100 gives spacers of 300 and fadeStep 0.7 / 3, about 0.233.
        // The divisor uses integer division, so a view shorter than two rows divides by zero in
        // float arithmetic, giving an infinite step that fades every other row to 0.
        itemOffset = (h - itemHeight) / 2;
        fadeStep = 0.7f / (h / itemHeight / 2);
        // Rebuilds so the spacers match the new height.
        if (items.size() > 0) {
            refreshItems();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Snap checking starts only when the finger lifts; the scroll is then polled until it
            // stops.
            case MotionEvent.ACTION_UP:
                startScrollCheck();
                break;
        }

        return super.onTouchEvent(ev);
    }

    View createSpacer(int height) {
        View view = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Adds a spacer of itemOffset below the rows and one at index 0 above them, which is why
     * applyFade skips the first and last children. The target selectedIndex * itemHeight centers
     * that row and is scrolled to 20 ms later; index 0 only refades at scroll 0.
     */
    void initLayout() {
        if (getHeight() == 0 || !itemsReady) {
            return;
        }
        itemsReady = true;
        container.addView(createSpacer(itemOffset));
        container.addView(createSpacer(itemOffset), 0);

        if (selectedIndex == 0) {
            applyFade(0);
        } else {
            WheelView.this.postDelayed(new Runnable() {

                @Override
                public void run() {
                    int y = selectedIndex * itemHeight;
                    WheelView.this.smoothScrollTo(0, y);
                    applyFade(y);
                }
            }, 20);
        }
    }

    /**
     * Same polling used after a touch ends; each call posts another run of scrollChecker.
     */
    public void startScrollCheck() {
        lastScrollY = getScrollY();
        postDelayed(scrollChecker, scrollDelay);
    }

    /**
     * @param items
     *            the items to set
     */
    public void setItems(List<String> items) {
        // The wheel keeps its own list, so later changes to the caller's list do not reach it.
        this.items.clear();
        this.items.addAll(items);

        // Shrinking the list pulls the selection to the last row; an empty list gives -1, which
        // refreshItems raises back to 0.
        if (selectedIndex >= this.items.size()) {
            selectedIndex = this.items.size() - 1;
        }
        itemsReady = true;
        refreshItems();
    }

    /**
     * @param wheelListener
     *            the wheelListener to set
     */
    public void setOnWheelViewListener(OnWheelViewListener wheelListener) {
        this.wheelListener = wheelListener;
    }

    public void setSelectedColor(int color) {
        this.highlightColor = color;
        this.textColor = color;
    }

    /**
     * @param selection
     *            the selection to set
     */
    public void setSelection(int selection) {
        // Clamps to 0..size-1, so 10 on a 5-item list becomes 4 and an empty list gives 0; the
        // scroll waits until setItems has run.
        if (selection >= items.size()) {
            selection = items.size() - 1;
        }
        if (selection < 0) {
            selection = 0;
        }
        selectedIndex = selection;
        if (itemsReady) {
            WheelView.this.smoothScrollTo(0, selectedIndex * itemHeight);
        }
    }

}
