/*
 * Two modes with fixed codes 0 and 1, returned by getValue.
 */
package settings;

public enum ValueMode {
    LAST(0),
    MIN(1);

    private final int value;

    ValueMode(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }
}
