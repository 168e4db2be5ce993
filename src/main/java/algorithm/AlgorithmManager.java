package algorithm;

/**
 * Holds the body-composition adjustment the app registers for the scale's raw results. Until one
 * is registered getAlgorithmProcessor returns null and the readings are used as measured.
 */
public final class AlgorithmManager {
    private static final AlgorithmManager INSTANCE = new AlgorithmManager();

    private volatile AlgorithmProcessor algorithmProcessor;

    private AlgorithmManager() {
    }

    public static AlgorithmManager getInstance() {
        return INSTANCE;
    }

    public AlgorithmProcessor getAlgorithmProcessor() {
        return algorithmProcessor;
    }

    public void setAlgorithmProcessor(AlgorithmProcessor algorithmProcessor) {
        this.algorithmProcessor = algorithmProcessor;
    }
}
