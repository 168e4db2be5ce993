package wsp;

/**
 * The processors plugged into the WSP decoders; none is plugged in unless the app sets one, and the
 * decoder then keeps the scale's own values.
 */
public class WspProcessors {
    private static final WspProcessors instance = new WspProcessors();

    private BodyDataProcessor bodyDataProcessor;

    public static WspProcessors getInstance() {
        return instance;
    }

    public BodyDataProcessor getBodyDataProcessor() {
        return bodyDataProcessor;
    }
}
