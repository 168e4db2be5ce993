/*
 * Callback pair reporting only whether an action succeeded or failed.
 */
package scale;

public interface ActionCallback {
    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调
     */
    void onFailure();
}
