package settings;

/**
 * The scale strip light choice sent in the scale config command (two bits, shifted up by two).
 */
public enum StripLightSetting {
    NO_CHANGE(0),
    OPEN(1),
    CLOSE(2);

    private final int value;

    StripLightSetting(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
