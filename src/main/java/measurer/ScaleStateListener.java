/*
 * Declares two no-argument callbacks, onStart and onStop, for implementers.
 */
package measurer;

public interface ScaleStateListener {
    void onStart();

    void onStop();
}
