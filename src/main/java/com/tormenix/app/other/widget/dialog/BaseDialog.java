/*
 * Abstract dialog base that builds a row of buttons from a label array and reports clicks by
 * index. The constructor inflates the subclass layout, hands the contentView frame to
 * onInitContent, then binds fields with ButterKnife. Setting labels or colors rebuilds the buttons
 * through populateButtons, each tagged with its index; buttonClickHandler reads the tag,
 * optionally dismisses, then calls clickListener. The nested Builder collects options,
 * prepareLabels fills in a default listener and labels, and applyTo copies the options onto a
 * dialog.
 */
package com.tormenix.app.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.tormenix.R;

public abstract class BaseDialog extends Dialog {

    private FrameLayout contentFrame;
    @BindView(R.id.dialog_btn_bar)
    protected LinearLayout dialogBtnBar;

    /**
     * Read on each click by buttonClickHandler, so a change after creation applies to the next
     * click.
     */
    protected boolean dismissOnClick = true;

    protected boolean cancelableOutside = true;

    protected String[] buttonLabels;
    protected Button[] buttons;
    protected OnButtonClickListener clickListener;
    protected int[] buttonTextColors;

    protected View.OnClickListener buttonClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissal is requested before the listener runs.
            if (dismissOnClick) {
                dismiss();
            }
            if (clickListener != null) {
                // Unboxes the Integer tag set in populateButtons; which is the button's position
                // in buttonLabels.
                int which = (int) v.getTag();
                clickListener.onClick(which);
            }
        }
    };

    protected abstract int getLayoutResId();

    protected abstract void onInitContent(FrameLayout content);

    public abstract Button createButton();

    public void hideKeyboard() {
        // Without a focused view there is no window token to close the keyboard for, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 绘制按钮列表
     */
    protected void populateButtons() {
        // Requires buttonLabels to be set; old buttons are removed first, so repeated calls
        // replace the buttons rather than adding to them.
        dialogBtnBar.removeAllViews();
        int len = buttonLabels.length;
        buttons = new Button[len];
        for (int i = 0; i < len; i++) {
            Button button = createButton();
            button.setText(buttonLabels[i]);
            //设置按钮颜色
            if (buttonTextColors != null && buttonTextColors.length > 0) {
                if (buttonTextColors.length == 1) {
                    button.setTextColor(buttonTextColors[0]);
                } else {
                    if (i >= 0 && i < buttonTextColors.length) {
                        button.setTextColor(buttonTextColors[i]);
                    }
                }
            }
            button.setTag(i);
            button.setOnClickListener(buttonClickHandler);
            dialogBtnBar.addView(button);
            buttons[i] = button;
        }
    }

    public BaseDialog(Context context) {
        this(context, R.style.myDialogTheme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(getLayoutResId());
        setCancelable(false);
        contentFrame = findViewById(R.id.contentView);
        // onInitContent runs inside the superclass constructor, before ButterKnife.bind and before
        // subclass field initializers, so @BindView fields are still null there.
        onInitContent(contentFrame);
        // Uses the field default of true here; Builder.applyTo sets it again with the chosen
        // value.
        setCanceledOnTouchOutside(cancelableOutside);
        ButterKnife.bind(this);
    }

    public BaseDialog setButtonTextColors(int[] colors) {
        buttonTextColors = colors;
        // populateButtons reads buttonLabels.length, so labels must already be set before colors
        // are.
        populateButtons();
        return this;
    }

    public BaseDialog setButtonLabels(String[] labels) {
        buttonLabels = labels;
        populateButtons();
        return this;
    }


    public interface OnButtonClickListener {
        void onClick(int which);
    }

    /** Cancel/confirm callbacks for a {@link ConfirmDialog}. */
    public interface ButtonClickListener extends ConfirmDialog.OnButtonClickListener {
    }

    public static class SimpleOnButtonClickListener implements OnButtonClickListener {

        @Override
        public final void onClick(int which) {
            // Index 0 maps to onPositiveClick and any other index to onNegativeClick; with the
            // default labels cancel then sure, the cancel button is index 0.
            if (which == 0) {
                onPositiveClick();
            } else {
                onNegativeClick();
            }
        }

        public void onPositiveClick() {
        }

        public void onNegativeClick() {
        }
    }

    public static abstract class Builder<D extends BaseDialog> {
        protected Context context;
        protected boolean dismissOnClick = true;
        protected boolean cancelableOutside = true;
        protected int[] textColors;
        protected int[] labelResIds;
        protected String[] labels;
        protected OnButtonClickListener listener;

        protected void applyTo(D dialog) {
            // Labels must come before colors because each setter rebuilds the buttons from
            // buttonLabels.
            dialog.setButtonLabels(labels);
            dialog.setButtonTextColors(textColors);
            dialog.clickListener = listener;
            dialog.dismissOnClick = dismissOnClick;
            dialog.cancelableOutside = cancelableOutside;
            dialog.setCanceledOnTouchOutside(cancelableOutside);
        }

        //解析文本资源
        protected void prepareLabels() {
            // A missing listener is replaced by a no-op SimpleOnButtonClickListener, and if no
            // labels were given either, the dialog gets a single cancel button instead of two.
            if (listener == null) {
                listener = new BaseDialog.SimpleOnButtonClickListener();
                if (labels == null && labelResIds == null) {
                    labelResIds = new int[]{
                            R.string.cancel,
                    };
                }
            }
            // Reached only when a listener was supplied and no labels were given: the buttons
            // become cancel then sure.
            if (labels == null && labelResIds == null) {
                labelResIds = new int[]{
                        R.string.cancel,
                        R.string.sure,
                };
            }
            // Explicit labels take precedence over resource ids; otherwise each id is resolved
            // through context, which must be set before create.
            if (labels == null) {
                labels = new String[labelResIds.length];
                for (int i = 0; i < labelResIds.length; i++) {
                    labels[i] = context.getResources().getString(labelResIds[i]);
                }
            }
        }

        public abstract D create();

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        /**
         * 设置颜色列表
         *
         * @param textColors 按钮顺序颜色配置列表
         * @return 当前Builder
         */
        public Builder setTextColors(int... textColors) {
            this.textColors = textColors;
            return this;
        }

        /**
         * 设置资源配置列表
         *
         * @param labelResIds 按钮顺序资源id配置列表
         * @return 当前Builder
         */
        public Builder setLabelResIds(int... labelResIds) {
            this.labelResIds = labelResIds;
            return this;
        }

        /**
         * 设置文本标签列表
         *
         * @param labels 按钮顺序配置列表
         * @return 当前Builder
         */
        public Builder setLabels(String... labels) {
            this.labels = labels;
            return this;
        }

        /**
         * 设置上下文
         *
         * @param context android-context
         * @return 当前Builder
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 点击外部能否关闭
         */
        public Builder setCancelableOutside(boolean cancelableOutside) {
            this.cancelableOutside = cancelableOutside;
            return this;
        }

        /**
         * 设置按钮回调
         * {@link OnButtonClickListener} 的实现
         */
        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public void showKeyboard(final EditText editText) {
        if (editText == null) {
            return;
        }
        // Posting runs the request later on the view's UI thread rather than during the current
        // call.
        editText.post(new Runnable() {
            @Override
            public void run() {
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // 设置光标位置
                editText.setSelection(editText.length());//将光标移至文字
            }
        });
    }
}
