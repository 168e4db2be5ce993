/*
 * Three switch states with codes 0, 2 and 3; no constant uses 1.
 */
package settings;

public enum SwitchSetting {
    NO_SET(0),
    DISABLE(2),
    ENABLE(3);

    private final int value;

    SwitchSetting(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }
}
