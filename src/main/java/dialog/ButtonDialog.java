package dialog;

/**
 * Types shared by the dialogs with a cancel / confirm button row.
 */
public final class ButtonDialog {

    private ButtonDialog() {
    }

    /** Told which of the two buttons was pressed. */
    public interface ButtonClickListener {
        void onCancelClick();

        void onConfirmClick();
    }
}
