package dialog

/** Callbacks of the tip dialog's buttons. */
object TipDialogCallbacks {
    /** Told when the user confirms; cancelling only closes the dialog unless onCancel is overridden. */
    abstract class ConfirmCallback {
        abstract fun onConfirm()

        open fun onCancel() {}
    }
}
