package datepicker;

import java.util.List;

/**
 * One month row of HotelDatePopup: its title ("2024 Mar") and its grid cells, the leading
 * filler cells included.
 */
public class MonthItem {
    private String title;
    private List<Option> days;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Option> getDays() {
        return days;
    }

    public void setDays(List<Option> days) {
        this.days = days;
    }
}
