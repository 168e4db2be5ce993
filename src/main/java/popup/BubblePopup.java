/*
 * Shows the popup's content view next to an anchor view on a BubbleDrawable background whose arrow
 * points at the anchor's centre. show measures the content, centres it horizontally on the anchor,
 * clamps it to the activity's visible frame minus a 3dp margin, and flips it to the other side of
 * the anchor when it would cross the top or bottom limit. The padding is set before measuring so
 * the arrow's room is part of the measured size. A content view must be set before show or dp is
 * called, and its context is cast to Activity.
 */
package popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

public class BubblePopup
extends PopupWindow {
    public BubblePopup() {
        // -2 is WRAP_CONTENT for both width and height, so the window takes the size of its
        // content.
        super(-2, -2);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
    }

    public int dp(float value) {
        // Rounds to the nearest pixel: at density 2.75, 5dp gives 13.75 + 0.5, truncated to 14.
        return (int)(value * this.getContentView().getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show(View anchor, int backgroundColor, boolean topCentered) {
        View contentView = this.getContentView();
        int margin = this.dp(5.0f);
        int arrowWidth = this.dp(8.0f);
        // When topCentered, the popup goes below the anchor, so the arrow's room is added to the
        // top padding; otherwise it goes to the bottom.
        this.getContentView().setPadding(margin, topCentered ? margin + arrowWidth : margin, margin, topCentered ? margin : margin + arrowWidth);
        // Measuring with 0 for both specs (UNSPECIFIED) gives the content's natural size,
        // including the padding.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect windowFrame = new Rect();
        ((Activity)contentView.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
        int windowMargin = this.dp(3.0f);
        int leftLimit = windowFrame.left + windowMargin;
        int topLimit = windowFrame.top + windowMargin;
        int rightLimit = windowFrame.right - windowMargin;
        int bottomLimit = windowFrame.bottom - windowMargin;
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Centres the popup on the anchor: a 100px anchor and a 200px popup give xOffset -50,
        // which is then clamped to the left or right limit.
        int xOffset = (anchorWidth - popupWidth) / 2;
        int calculatedX = xOffset + location[0];
        int calculatedRight = calculatedX + popupWidth;
        if (calculatedX < leftLimit) {
            // xOffset is relative to the anchor's left edge, so this puts the popup's left edge
            // exactly on leftLimit.
            xOffset = leftLimit - location[0];
        } else if (calculatedRight > rightLimit) {
            xOffset -= calculatedRight - rightLimit;
        }
        // The anchor's centre in the popup's own x coordinates: with a 100px anchor and xOffset
        // -50 the arrow tip sits at x=100.
        int arrowOffset = anchorWidth / 2 - xOffset;
        // showAsDropDown places the popup below the anchor, so moving it up by its own height plus
        // the anchor's height puts it above.
        int yOffset = topCentered ? 0 : -(popupHeight + anchorHeight);
        int calculatedY = location[1] + yOffset + anchorHeight;
        int calculatedBottom = calculatedY + popupHeight;
        // Outside the window: swap top and bottom padding so the arrow space moves to the other side.
        if (calculatedY < topLimit) {
            this.getContentView().setPadding(margin, topCentered ? margin : margin + arrowWidth, margin, topCentered ? margin + arrowWidth : margin);
            yOffset = 0;
        } else if (calculatedBottom > bottomLimit) {
            yOffset = -(popupHeight + anchorHeight);
            this.getContentView().setPadding(margin, topCentered ? margin : margin + arrowWidth, margin, topCentered ? margin + arrowWidth : margin);
        }
        // A non-negative yOffset means the popup is below the anchor, so its arrow points up.
        boolean arrowUp = yOffset >= 0;
        BubbleDrawable bubbleDrawable = new BubbleDrawable();
        bubbleDrawable.setCornerRadius(margin);
        bubbleDrawable.setArrowWidth(arrowWidth);
        bubbleDrawable.setFillColor(backgroundColor);
        bubbleDrawable.setArrowUp(arrowUp);
        bubbleDrawable.setArrowPosition(arrowOffset);
        this.setBackgroundDrawable(bubbleDrawable);
        this.showAsDropDown(anchor, xOffset, yOffset);
    }
}
