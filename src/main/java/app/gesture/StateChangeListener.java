package app.gesture;

/** Told when a single tap toggles the image viewer's state (whether the tag table shows). */
public interface StateChangeListener {
    void onStateChanged(boolean showTagTable);
}
