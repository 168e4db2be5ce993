/*
 * Builds a centered dialog in which the user types a name for a custom girth entry. The text field
 * accepts only characters allowed by a pattern filter, up to 20 characters. Confirm rejects empty
 * text, then asks the presenter given to setRepository whether the name already exists, and if not
 * saves it and closes. Cancel hides the keyboard and closes. The dismiss listener clears the
 * field, so each showing starts empty.
 */
package dialog;

import drawable.DrawableUtils;
import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.tormenix.app.R;


import app.girth.placeholder.AlroRioPresenter;

import logging.LogUtil;


import toast.ToastUtil;


import validation.ValidationUtils;

public class CustomGirthDialog extends Dialog {

    private String tag = "CustomGirthDialog";

    private Button cancelButton, sureButton;

    private EditText inputEdit;

    private AlroRioPresenter repository;

    private int styleIndex;

    /**
     * Whole-string pattern of one or more characters outside the listed ranges. It admits ASCII
     * letters and characters such as CJK ideographs. It rejects ASCII controls, space, digits and
     * punctuation, the U+2000–U+303F block, U+FF00–U+FFFF and the single characters listed at the
     * end.
     */
    private final String namePattern = "[^\0-@\\[-`{-\\x7F\u2000-\u303f\uff00-\uffff\uff0c\u00d7\u3002\uff01\uff1f\uff5e]+";
    public CustomGirthDialog(Context context) {
        this(context, R.style.girth_picker_dialog);
    }

    /**
     * Sizes the window to 300dp wide with content height, centers it and dims what is behind it to
     * 0.3. It also turns off back-key and outside-tap cancelling, so only the two buttons close
     * the dialog.
     */
    public CustomGirthDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.custom_girth_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(DimensionUtils.dp2px(300.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.3f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);
        }
        inputEdit = (EditText)findViewById(R.id.customGirthEdt);
        cancelButton = (Button)findViewById(R.id.cancelBtn);
        sureButton = (Button)findViewById(R.id.sureBtn);
        initListeners();
    }

    private void initListeners() {
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter[] inputFilters = new InputFilter[2];
        // Rejects input containing symbols, punctuation or surrogate characters such as emoji
        InputFilter filenameFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Tests the whole inserted text, not just start..end, so a paste such as "ab1" is
                // dropped entirely because of the digit. On a deletion the source is empty and
                // fails the pattern, but returning an empty replacement still leaves the deletion
                // in place.
                boolean matcher = source.toString().matches(namePattern);
                if (!matcher) {
                    return "";
                }
                // Surrogate halves (U+D800–U+DFFF) fall outside every excluded range, so the
                // pattern alone would let emoji through.
                for (int i = start; i < end; i++) {
                    if (Character.getType(source.charAt(i)) == Character.SURROGATE) {
                        return "";
                    }
                }
                return null;
            }
        };
        inputFilters[0] = filenameFilter;
        // Runs after the pattern filter and truncates any insertion that would push the stored
        // text past 20 characters.
        inputFilters[1] = new InputFilter.LengthFilter(20);
        inputEdit.setFilters(inputFilters);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(getContext(), inputEdit);
                dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Editable value = inputEdit.getEditableText();
                if (value != null) {
                    String valueStr = value.toString();
                    if (ValidationUtils.isEmpty(valueStr)) {
                        ToastUtil.show(getContext(), getContext().getResources().getString(R.string.custom_input_error_tips));
                    } else if (repository != null) {
                        if (repository.containsCustomGirthName(valueStr)) {
                            ToastUtil.show(getContext(), getContext().getString(R.string.girth_add_exist_prompt));
                        } else {
                            repository.saveCustomName(valueStr);
                            // The keyboard is hidden before dismiss, while the field is still
                            // attached to the dialog window whose token the input method needs.
                            hideKeyboard(getContext(), inputEdit);
                            dismiss();
                        }
                    }
                }
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                LogUtil.log(tag, "自定义围度弹框----------Cancel");
                inputEdit.setText("");
            }
        });
        // Dismiss follows every close, including a programmatic cancel, so clearing here resets
        // the field for the next showing.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtil.log(tag, "自定义围度弹框----------Dismiss");
                inputEdit.setText("");
            }
        });
    }

    /**
     * Does nothing for a null view. Otherwise it asks the input method to hide the keyboard
     * attached to the view's window.
     */
    public void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setRepository(AlroRioPresenter repository) {
        this.repository = repository;
    }

    /**
     * Replaces both button backgrounds on each call, so repeated calls restyle rather than stack.
     * Cancel gets a white shape outlined in light grey. Confirm's drawable is built from the
     * index.
     */
    public void setStyle(int index) {
        styleIndex = index;
        int whiteColor = getContext().getResources().getColor(R.color.white);
        int borderColor = Color.parseColor("#cacaca");
        cancelButton.setBackground(DrawableUtils.strokedRect(whiteColor, borderColor, 80.0f, 1));
        sureButton.setBackground(DrawableUtils.createBackground(index));
    }

    /**
     * Guards against calling show on a dialog that is already visible.
     */
    public void showIfNeeded()
    {
        if (!isShowing())
        {
            show();
        }
    }

}
