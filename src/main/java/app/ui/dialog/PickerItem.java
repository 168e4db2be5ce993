package app.ui.dialog;

/**
 * One row of an ItemPickerDialog: its text and an optional text colour ("#RRGGBB"; empty keeps
 * the default colour).
 */
public class PickerItem {
    private final String text;
    private final String color;

    public PickerItem(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
