/*
 * Keeps an expandable widget's expanded flag and an id hint, and round-trips both through a Bundle
 * under the keys expanded and expandedComponentIdHint. When a restored state is expanded, it tells
 * an enclosing CoordinatorLayout so views depending on this one are updated. The helper keeps one
 * View reference, taken once in the constructor.
 */
package expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableWidgetHelper {
    private boolean expanded;
    private int expandedComponentIdHint;
    private final View view;

    /**
     * The widget must itself be a View, or the cast throws ClassCastException; a new helper starts
     * collapsed with hint 0.
     */
    public ExpandableWidgetHelper(ExpandableWidget expandableWidget) {
        this.expanded = false;
        this.expandedComponentIdHint = 0;
        this.view = (View) expandableWidget;
    }

    /**
     * Only a direct CoordinatorLayout parent is told; with any other parent, or none, nothing
     * happens.
     */
    private void notifyParentOfExpansion() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    /**
     * Missing keys fall back to false and 0, so an empty Bundle restores a collapsed state; a null
     * Bundle throws NullPointerException.
     */
    public void onRestoreInstanceState(Bundle bundle) {
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (this.expanded) {
            notifyParentOfExpansion();
        }
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Returns a new Bundle using the same keys that onRestoreInstanceState reads.
     */
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public void setExpandedComponentIdHint(int i) {
        this.expandedComponentIdHint = i;
    }
}
