package listener;

/** Listener of the main bottom tab bar. */
public interface TabSwitchListener {

    /** The tab at index became the current one. */
    void onTabChanged(int index);

    /** The extra (product) tab of the four-tab bar was tapped; it opens its page instead of switching. */
    void onDelete();
}
