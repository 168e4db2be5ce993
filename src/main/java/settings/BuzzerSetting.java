package settings;

/**
 * The scale buzzer choice sent in the scale config command (two bits).
 */
public enum BuzzerSetting {
    NO_SET(0),
    OPEN(1),
    CLOSE(2);

    private final int value;

    BuzzerSetting(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
