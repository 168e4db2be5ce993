/*
 * Base for dialogs whose layout holds a content frame and a bar of action buttons. The constructor
 * inflates the subclass layout, lets the subclass fill the content frame, and then binds annotated
 * views, so subclass views already exist when binding runs. DialogBuilder collects texts, colors,
 * a listener and flags. applyDefaults works out the default button texts, and applyTo copies the
 * results into a dialog, where setButtonTexts and setButtonTextColors rebuild the bar. A button
 * click dismisses the dialog when dismissOnClick is set, then passes the button's index to the
 * OnButtonClickListener.
 */
package com.torravel.foreign.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public abstract class BaseDialog extends Dialog {

    @Bind(R.id.dialog_btn_bar)
    protected LinearLayout dialogBtnBar;

    /**
     * Labels for the bar, one button per entry. It must be non-null before either setter triggers
     * a rebuild.
     */
    protected String[] buttonTexts;
    protected int[] buttonTextColors;
    protected OnButtonClickListener listener;
    /**
     * Recreated on every updateButtons call; index i holds the button whose label and tag are i.
     */
    protected Button[] buttons;
    /**
     * Read at click time, so changing it after the dialog is shown still takes effect.
     */
    protected boolean dismissOnClick = true;

    protected boolean canceledOnTouchOutside = true;

    public BaseDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    /**
     * layoutResId and initContent run here, before the subclass's own field initializers, so they
     * must not rely on those fields. The layout must contain a FrameLayout with id contentView and
     * the button bar, or the cast or the binding fails.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(layoutResId());
        setCancelable(false);

        contentLayout = (FrameLayout) findViewById(R.id.contentView);

        initContent(contentLayout);

        // This always passes the field's initial true, because the builder applies its value only
        // later. With true, Android's Dialog also makes the dialog cancelable again.
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Binding comes after initContent, so views the subclass inflated into the content frame
        // are found and bound along with dialogBtnBar.
        ButterKnife.bind(this);
    }

    /**
     * Replaces the labels and rebuilds the whole bar at once; colors already stored in
     * buttonTextColors are applied again to the new buttons.
     */
    public BaseDialog setButtonTexts(String[] buttonTexts) {
        this.buttonTexts = buttonTexts;
        updateButtons();
        return this;
    }

    public BaseDialog setButtonTextColors(int[] buttonTextColors) {
        this.buttonTextColors = buttonTextColors;
        updateButtons();
        return this;
    }

    /**
     * Clears the bar and creates one button per label through createButton. A single color applies
     * to every button. Otherwise color i goes to button i, and buttons beyond the array keep their
     * default: for three labels and colors {a, b}, the buttons get a, b and the default. Requires
     * buttonTexts to be non-null and the bar to be bound.
     */
    private void updateButtons() {
        dialogBtnBar.removeAllViews();
        final int length = buttonTexts.length;
        buttons = new Button[length];
        for(int i = 0; i < length; i++){
            Button button = createButton();
            button.setText(buttonTexts[i]);

            if(buttonTextColors != null && buttonTextColors.length > 0){
                if(buttonTextColors.length == 1){
                    button.setTextColor(buttonTextColors[0]);
                } else if(i >= 0 && i < buttonTextColors.length){
                    button.setTextColor(buttonTextColors[i]);
                }
            }
            // the tag carries the button index for the click listener
            button.setTag(i);
            button.setOnClickListener(buttonClickListener);
            dialogBtnBar.addView(button);
            buttons[i] = button;
        }
    }

    /**
     * Dismisses first when dismissOnClick is set, then reports the index stored in the tag. With
     * no listener, a click only dismisses, or does nothing when dismissOnClick is false.
     */
    protected View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dismissOnClick) dismiss();
            if (listener != null) {
                int which = (int) v.getTag();
                listener.onButtonClick(which);
            }
        }
    };

    /**
     * Layout inflated by the constructor; it is called before subclass fields are initialized.
     */
    protected abstract int layoutResId();

    /**
     * Fills the content frame; called once from the constructor, before binding.
     */
    protected abstract void initContent(FrameLayout contentLayout);

    /**
     * Called once per label on every rebuild. Each result is added to the bar, so a new button is
     * needed each time.
     */
    public abstract Button createButton();

    /**
     * Posts the work to the field's queue so it runs after pending work on that view. It then
     * forces the keyboard open and puts the cursor after the last character. Does nothing for
     * null.
     */
    public void showSoftInput(final EditText editText){
        if(editText != null){
            editText.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    editText.setSelection(editText.length());
                }
            });
        }
    }

    /**
     * Hides the keyboard using the window token of the focused view; does nothing if no view in
     * the dialog has focus.
     */
    public void hideSoftInput(){
        View focusView = getCurrentFocus();
        if(focusView != null){
            ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    private FrameLayout contentLayout;

    public interface OnButtonClickListener {
        void onButtonClick(int which);
    }

    /**
     * Maps index 0 to onCancelClick and any other index to onSureClick. The method is final, so
     * subclasses override only the two hooks, which do nothing by default.
     */
    public static class DefaultButtonListener implements OnButtonClickListener {

        @Override
        public final void onButtonClick(int which) {
            if (which == 0) {
                onCancelClick();
            } else {
                onSureClick();
            }
        }

        public void onSureClick() {
        }

        public void onCancelClick() {
        }
    }

    /**
     * Setters return the raw DialogBuilder type, so in a chain, subclass-specific setters must
     * come before them.
     */
    public static abstract class DialogBuilder<D extends BaseDialog> {
        protected Context context;
        protected String[] buttonTexts;
        protected int[] buttonTextResIds;
        protected OnButtonClickListener listener;
        protected int[] buttonTextColors;
        protected boolean dismissOnClick = true;

        protected boolean canceledOnTouchOutside = true;

        /**
         * Given texts win over resource ids, and ids win over the defaults. With no listener, a
         * DefaultButtonListener is installed and only a cancel label is used. With a listener but
         * no labels, cancel and sure are used. Example: no listener and no labels gives ids
         * {cancel}; the second check is skipped and one string is looked up. Needs context
         * whenever texts are not set.
         */
        protected void applyDefaults() {
            if (listener == null) {
                listener = new DefaultButtonListener();
                if (buttonTexts == null && buttonTextResIds == null) {
                    buttonTextResIds = new int[]{R.string.cancel};
                }
            }
            if (buttonTexts == null && buttonTextResIds == null) {
                buttonTextResIds = new int[]{R.string.cancel, R.string.sure};
            }
            if (buttonTexts == null) {
                buttonTexts = new String[buttonTextResIds.length];
                for (int i = 0; i < buttonTextResIds.length; i++) {
                    buttonTexts[i] = context.getResources().getString(buttonTextResIds[i]);
                }
            }
        }

        /**
         * Texts must be applied before colors, because setButtonTextColors rebuilds the buttons
         * from buttonTexts. canceledOnTouchOutside is stored and applied to the window here.
         */
        protected void applyTo(D dialog) {
            dialog.setButtonTexts(buttonTexts);
            dialog.setButtonTextColors(buttonTextColors);
            dialog.listener = listener;
            dialog.dismissOnClick = dismissOnClick;
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }


        public abstract D create();

        public DialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Only stores the flag; it reaches the dialog through applyTo.
         */
        public DialogBuilder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Copied by applyTo. When false, a button click leaves the dialog open and only the
         * listener acts on it.
         */
        public DialogBuilder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public DialogBuilder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Takes precedence over resource ids in applyDefaults, and setting either one stops the
         * default labels from being used.
         */
        public DialogBuilder setButtonTexts(String... texts) {
            this.buttonTexts = texts;
            return this;
        }

        public DialogBuilder setButtonTextResIds(int... texts) {
            this.buttonTextResIds = texts;
            return this;
        }

        /**
         * One color styles every button; several colors are matched to buttons by index.
         */
        public DialogBuilder setButtonTextColors(int... colors) {
            this.buttonTextColors = colors;
            return this;
        }
    }
}
