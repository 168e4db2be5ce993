package history;

import java.util.Date;

/**
 * A record shown in the history list: when it was measured and whether it is selected there.
 */
public interface HistoryItem {
    Date getDate();

    long getMeasureTimeStamp();

    boolean isHistorySelected();

    void setHistorySelected(boolean selected);
}
