/*
 * Four ordered levels with fixed codes 0 to 3 in declaration order, returned by getValue.
 */
package settings;

public enum LevelSetting {
    NO_CHANGE(0),
    OFF(1),
    LOW(2),
    HIGH(3);

    private final int value;

    LevelSetting(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }
}
