/*
 * Static hook for passing a status code and an app-origin flag to a ScaleCallback.
 */
package scale;

public final class StatusDispatcher {

    public static void dispatchStatus(ScaleCallback callback, int status, boolean isApp) {

    }

}
