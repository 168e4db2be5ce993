/*
 * Holder-based singleton exposing a measured-data processor; nothing in this class assigns the
 * field, so getProcessor returns null.
 */
package manager;

public class MeasuredDataProcessorManager {

    private MeasuredDataProcessor processor;


    private static class Holder {
        private static MeasuredDataProcessorManager INSTANCE = new MeasuredDataProcessorManager();
    }

    public static MeasuredDataProcessorManager getInstance() {
        return MeasuredDataProcessorManager.Holder.INSTANCE;
    }

    public MeasuredDataProcessor getProcessor() {
        return processor;
    }

    private MeasuredDataProcessorManager() {
    }
}
