/*
 * The private constructor wraps a password EditText from the Builder in an AlertDialog; show only
 * displays it. The buttons are created with null listeners and rewired once the dialog is shown,
 * because AlertDialog would otherwise dismiss on any button. The rewired handlers close the dialog
 * only when the callback returns true, so the callback decides whether it stays open.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks again for the Wi-Fi password: an input prefilled with the last password, confirm hands the
 * new text to onPasswordSet, cancel calls onFailed.
 */
public class PasswordDialog {

    public interface Callback {
        /** Returns true when the dialog may close. */
        boolean onPasswordSet(String password);

        /** The user gave up; returns true when the dialog may close. */
        boolean onFailed();
    }

    private final AlertDialog dialog;

    private PasswordDialog(Builder builder) {
        final EditText input = new EditText(builder.activity);
        // The password variation masks the typed text.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (builder.password != null) {
            input.setText(builder.password);
            // Puts the caret after the prefilled password.
            input.setSelection(builder.password.length());
        }
        final Callback callback = builder.callback;
        dialog = new AlertDialog.Builder(builder.activity)
                .setView(input)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // getButton returns the buttons only once the dialog is shown, hence the show listener.
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                // With no callback, either button simply closes the dialog.
                boolean close = callback == null || callback.onFailed();
                if (close) {
                    dialog.dismiss();
                }
            });
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                // Reads the input as it stands at the moment of the tap.
                boolean close = callback == null || callback.onPasswordSet(input.getText().toString());
                if (close) {
                    dialog.dismiss();
                }
            });
        });
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private Activity activity;
        private String password;
        private Callback callback;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public PasswordDialog build() {
            return new PasswordDialog(this);
        }
    }
}
