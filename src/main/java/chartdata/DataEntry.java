package chartdata;

import com.tormenix.app.measure.model.MeasuredDataModel;

import java.util.Date;

/**
 * One slot of the service chart: the slot's date and the measurement shown for it. Which of the
 * measurement's values is plotted is up to the ValueSelector.
 */
public class DataEntry {

    private final Date date;
    private final MeasuredDataModel data;

    public DataEntry(Date date, MeasuredDataModel data) {
        this.date = date;
        this.data = data;
    }

    public Date getDate() {
        return date;
    }

    public MeasuredDataModel getData() {
        return data;
    }

    /** The plotted value: the one selector picks from this entry. */
    public float getValue(ValueSelector selector) {
        return selector.select(this);
    }
}
