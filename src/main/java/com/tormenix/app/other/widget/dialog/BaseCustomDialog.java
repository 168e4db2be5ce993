/*
 * Lays out dialog buttons as equal-width slots separated by 1dp gray dividers, and grows the
 * button bar when a label is estimated to need more than one line. populateButtons measures the
 * outer container and builds each button through createButton. It estimates each label's width
 * from its character count. The bar height becomes the tallest measured button plus the largest
 * extra line height of any one button.
 */
package com.tormenix.app.other.widget.dialog;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravanex.tormenix.R;


public abstract class BaseCustomDialog extends  BaseDialog{

    @BindView(R.id.allDialogLl)
    protected LinearLayout allDialogLl;
    @Override
    protected void populateButtons() {
        // Zero specs mean UNSPECIFIED, so the container gets a measured width here, before any
        // layout pass, for the slot width below.
        allDialogLl.measure(0, 0);
        int height = 0;
        dialogBtnBar.removeAllViews();
        int len = buttonLabels.length;
        buttons = new Button[len];
        int extraHeight = 0;
        for (int i = 0; i < len; i++) {
            Button button = createButton();
            button.setText(buttonLabels[i]);
            // A single color applies to every button; with several, button i takes color i and
            // buttons past the end keep the default.
            if (buttonTextColors != null && buttonTextColors.length > 0) {
                if (buttonTextColors.length == 1) {
                    button.setTextColor(buttonTextColors[0]);
                } else {
                    if (i >= 0 && i < buttonTextColors.length) {
                        button.setTextColor(buttonTextColors[i]);
                    }
                }
            }
            Paint paint = new Paint();
            paint.setTextSize(14);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();

            // Worked example: if descent minus top rounds up to 16, textHeight is 30, each
            // character is estimated at (int)(30 * 0.618) = 18 pixels, and a 10-character label
            // gives textLen 180.
            int textHeight = (int) (14 +  Math.ceil(fontMetrics.descent - fontMetrics.top));
            int textLen =(int) ((textHeight * 0.618)) * buttonLabels[i].length();
            button.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (height < button.getMeasuredHeight()) {
                height = button.getMeasuredHeight();
            }

            //用字符数判断 且全部等分
            int subWidth = (allDialogLl.getMeasuredWidth() - len + 1) / len;

            // Each pass where the estimate still exceeds the slot adds one more line's height to
            // this button.
            int lineCount = 0;
            int buttonExtraHeight = 0;
            // With a 300-pixel container and two buttons, subWidth is (300 - 2 + 1) / 2 = 149;
            // pass 0 finds 180 > 149 and adds 30 + 16 = 46, pass 1 subtracts 149 leaving 31 and
            // stops, giving one extra line.
            while (true) {
                textLen -= subWidth * lineCount;
                if (subWidth >= textLen) {
                    break;
                }
                lineCount++;
                buttonExtraHeight += ( textHeight+ (int) Math.ceil(fontMetrics.descent - fontMetrics.top));
            }
            extraHeight = Math.max(extraHeight, buttonExtraHeight);
            // The tag holds the button index that buttonClickHandler passes to the listener.
            button.setTag(i);
            button.setOnClickListener(buttonClickHandler);
            dialogBtnBar.addView(button);
            buttons[i] = button;
        }

        // The bar's height becomes the tallest measured button plus the largest added line heights
        // of any one button. The cast needs the bar to sit in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialogBtnBar.getLayoutParams();
        layoutParams.height = height + extraHeight;
        dialogBtnBar.setLayoutParams(layoutParams);
    }

    @Override
    public Button createButton() {
        // Existing children mean an earlier button is already in the bar, so a divider goes
        // between them; populateButtons clears the bar first, so the first button gets none.
        if (dialogBtnBar.getChildCount() > 0) {
            dialogBtnBar.addView(createDivider(getContext()));
        }
        Button button = new Button(getContext());
        button.setBackground(null);
        button.setTextSize(14);
        // Width 0 with weight 1 gives each button an equal share of the bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        button.setLayoutParams(layoutParams);
        return button;
    }
    public View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.color_gray_e0e0e0));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                DimensionUtils.dp2px(1.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        divider.setLayoutParams(layoutParams);

        return divider;
    }

    public BaseCustomDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        // This layout must provide contentView, dialog_btn_bar and allDialogLl, which the base
        // constructor and the bindings look up.
        return R.layout.base_custom_dialog;
    }


}
