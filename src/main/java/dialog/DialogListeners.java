package dialog;

/**
 * Listeners of the app's two-button dialogs. Button 0 is the cancel button, any other index the
 * confirm button; a listener overrides either the index callback or the cancel/confirm pair.
 */
public final class DialogListeners {

    private DialogListeners() {
    }

    public interface OnButtonClickListener {

        default void onButtonClick(int which) {
            if (which == 0) {
                onCancel();
            } else {
                onConfirm();
            }
        }

        default void onCancel() {
        }

        default void onConfirm() {
        }
    }
}
