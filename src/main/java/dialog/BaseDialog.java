/*
 * Supplies the shell shared by these dialogs. The constructor inflates the layout chosen by
 * getLayoutId and passes its contentView frame to initContent, then calls findViews, so both hooks
 * run before any subclass field initializer or constructor body. initButtons rebuilds the buttons
 * whenever setButtonTexts or setButtonTextColors is called, tagging each with its index. A click
 * dismisses the dialog when dismissOnClick is set, then reports that index to listener. Builder
 * subclasses call fillDefaults, construct the dialog and copy their settings across with apply.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tormenix.app.R;

public abstract class BaseDialog extends Dialog {
    /**
     * One label per button; it must be non-null before initButtons runs, since its length sets the
     * button count.
     */
    protected String[] buttonTexts;
    /**
     * Either a single color used for every button or one color per index; with a multi-color array
     * shorter than the labels, the remaining buttons keep their default color.
     */
    protected int[] buttonTextColors;
    protected LinearLayout buttonBar;
    /**
     * Replaced on every initButtons call and index-aligned with buttonTexts.
     */
    protected Button[] buttons;
    protected OnButtonClickListener listener;
    protected boolean dismissOnClick = true;
    protected boolean cancelOnTouchOutside = true;
    /**
     * Dismissal happens before the listener runs; the tag unboxes the Integer index stored by
     * initButtons.
     */
    protected View.OnClickListener buttonClickListener = view -> {
        if (dismissOnClick)
            dismiss();
        if (listener != null) {
            int tag = (int) view.getTag();
            listener.onButtonClick(tag);
        }
    };
    private FrameLayout contentView;

    public BaseDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        setContentView(getLayoutId());
        setCancelable(false);
        contentView = findViewById(R.id.contentView);
        // Subclass field initializers run only after this constructor returns, so a subclass field
        // assigned in initContent or findViews must have no initializer, or the initializer would
        // overwrite it.
        initContent(contentView);
        // cancelOnTouchOutside is still its default true here, and
        // Dialog.setCanceledOnTouchOutside(true) also makes a dialog cancelable, so this reverses
        // the setCancelable(false) above; apply later sets the builder's value.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        findViews();
    }

    /**
     * 返回布局ID
     */
    protected abstract int getLayoutId();

    public void findViews() {
        buttonBar = findViewById(R.id.dialog_btn_bar);
    }

    protected abstract void initContent(FrameLayout contentView);

    public abstract Button createButton();

    /**
     * Empties the bar and creates one button per label through createButton; each setter calls
     * this again, so earlier buttons are discarded.
     */
    protected void initButtons() {
        buttonBar.removeAllViews();

        int length = buttonTexts.length;
        buttons = new Button[length];
        for (int i = 0; i < length; i++) {
            Button button = createButton();
            button.setText(buttonTexts[i]);

            int[] btnsColor = buttonTextColors;
            if (btnsColor != null && btnsColor.length > 0) {
                if (btnsColor.length == 1) {
                    button.setTextColor(btnsColor[0]);
                } else if (i >= 0 && i < btnsColor.length) {
                    button.setTextColor(btnsColor[i]);
                }
            }

            button.setTag(i);
            button.setOnClickListener(buttonClickListener);
            buttonBar.addView(button);
            buttons[i] = button;
        }
    }

    /**
     * Rebuilds the buttons, so buttonTexts must already be set; a null array leaves the default
     * text colors.
     */
    public BaseDialog setButtonTextColors(int[] buttonTextResIds) {
        this.buttonTextColors = buttonTextResIds;
        initButtons();
        return this;
    }


    public BaseDialog setButtonTexts(String[] buttonTexts) {
        this.buttonTexts = buttonTexts;
        initButtons();
        return this;
    }


    public interface OnButtonClickListener {

        void onButtonClick(int index);

    }

    /**
     * Holds settings for a dialog of type D; the build methods call fillDefaults, create the
     * dialog, then copy settings over.
     */
    public abstract static class Builder<D extends BaseDialog> {
        protected Context context;
        protected String[] buttonTexts;
        protected int[] buttonTextColors;
        protected int[] buttonTextIds;
        protected OnButtonClickListener listener;
        protected boolean dismissOnClick = true;
        protected boolean cancelOnTouchOutside = true;

        public Builder<D> context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Values are color ints handed to setTextColor, not resource ids.
         */
        public Builder<D> buttonTextColors(int... texts) {
            this.buttonTextColors = texts;
            return this;
        }

        public Builder<D> buttonTexts(String... texts) {
            this.buttonTexts = texts;
            return this;
        }


        public Builder<D> buttonTextIds(int... ids) {
            this.buttonTextIds = ids;
            return this;
        }

        public Builder<D> dismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder<D> cancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder<D> listener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * With no listener and no labels, listener becomes a no-op SimpleButtonClickListener and
         * the only label is cancel; with a listener but no labels, the labels are cancel and sure.
         * Explicit buttonTexts take precedence over buttonTextIds, and ids are resolved through
         * context, which must then be set.
         */
        protected void fillDefaults() {
            if (listener == null) {
                listener = new SimpleButtonClickListener();

                if (buttonTexts == null && buttonTextIds == null) {
                    buttonTextIds = new int[]{R.string.cancel};
                }
            }
            if (buttonTexts == null && buttonTextIds == null) {
                buttonTextIds = new int[]{R.string.cancel, R.string.sure};
            }
            if (buttonTexts == null) {
                buttonTexts = new String[buttonTextIds.length];
                for (int i = 0; i < buttonTextIds.length; i++) {
                    buttonTexts[i] = context.getResources().getString(buttonTextIds[i]);
                }
            }
        }

        /**
         * Labels go in before colors because setButtonTextColors rebuilds the buttons from
         * buttonTexts; the assigned listener replaces any listener installed by initContent.
         */
        protected void apply(D dialog) {
            dialog.setButtonTexts(buttonTexts);
            dialog.setButtonTextColors(buttonTextColors);
            dialog.listener = listener;
            dialog.dismissOnClick = dismissOnClick;
            dialog.cancelOnTouchOutside = cancelOnTouchOutside;
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }

        public abstract D build();


    }

    /**
     * Maps index 0 to cancel and every other index to confirm; both callbacks do nothing unless
     * overridden.
     */
    public static class SimpleButtonClickListener implements OnButtonClickListener {
        @Override
        public final void onButtonClick(int index) {
            if (index == 0) {
                onCancelButtonClick();
            } else {
                onConfirmButtonClick();
            }
        }

        public void onCancelButtonClick() {
        }

        public void onConfirmButtonClick() {
        }
    }

    /**
     * Posting defers the work until the view's message queue runs it, after which the keyboard is
     * forced open and the cursor is placed after the last character; a null field is ignored.
     */
    public void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                editText.setSelection(editText.length());
            }
        });
    }

    /**
     * Takes the window token from whichever view has focus; if no view has focus, nothing is
     * hidden.
     */
    public void hideKeyboard() {
        View v = getCurrentFocus();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
