package datepicker;

/**
 * One cell of a HotelDatePopup month grid: a day, with its text and unpadded "y-M-d" date, or a
 * filler cell before the 1st (empty text and date, not selectable).
 */
public class Option {
    private String text;
    private String date;
    /** A real day; filler cells are not. */
    private boolean enabled;
    /** Inside the chosen range (between its start and end cells). */
    private boolean selected;
    private boolean today;
    /** After today: shown greyed and not tappable. */
    private boolean future;
    private boolean saturday;
    private boolean sunday;
    /** The user has a measurement on this day. */
    private boolean hasData;
    /** 0 unselected, 1 the range's start cell, 2 its end cell. */
    private int status;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A real day, which a tap may choose (filler cells are not). */
    public boolean isSelectable() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    /** Today's cell, whose number shows in the theme colour. */
    public boolean isHighlighted() {
        return today;
    }

    public void setFuture(boolean future) {
        this.future = future;
    }

    /** A day after today. */
    public boolean isDisabled() {
        return future;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    /** Saturday, the last cell of a Sunday-first row, where the range fill rounds off. */
    public boolean isRangeEnd() {
        return saturday;
    }

    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    /** Sunday, the first cell of a Sunday-first row, where the range fill starts rounded. */
    public boolean isRangeStart() {
        return sunday;
    }

    public boolean hasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
