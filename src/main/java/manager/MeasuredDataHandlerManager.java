/*
 * Singleton slot for the measured-data handler: getHandler returns null until setHandler is
 * called, and each later setHandler replaces the earlier handler.
 */
package manager;

public class MeasuredDataHandlerManager {

    private MeasuredDataHandler handler;

    private static class Holder {
        private static MeasuredDataHandlerManager INSTANCE = new MeasuredDataHandlerManager();
    }

    public static MeasuredDataHandlerManager getInstance() {
        return MeasuredDataHandlerManager.Holder.INSTANCE;
    }

    public MeasuredDataHandler getHandler() {
        return handler;
    }

    /**
     * Passing null clears the slot, so getHandler returns null again.
     */
    public void setHandler(MeasuredDataHandler handler) {
        this.handler = handler;
    }

    private MeasuredDataHandlerManager() {
    }

}
