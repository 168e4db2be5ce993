/*
 * Reports whether a widget is expanded; ExpandableWidgetHelper also requires implementers to be
 * Views.
 */
package expandable;

public interface ExpandableWidget {
    boolean isExpanded();
}
