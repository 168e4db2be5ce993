package app.ui.callback;

/**
 * A screen with one on/off switch that a presenter sets from stored state.
 */
public interface SwitchView {

    void setSwitchChecked(boolean isChecked);

    default void setChecked(boolean isChecked) {
        setSwitchChecked(isChecked);
    }
}
