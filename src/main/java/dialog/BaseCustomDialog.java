/*
 * Builds the dialog's button row so that long labels make the row taller instead of being cut off.
 * The BaseDialog constructor calls findViews, which stores the content container. initButtons then
 * measures that container and creates each button through createButton, which inserts a divider
 * before every button but the first. It estimates how many extra text lines each label needs and
 * sets the row height to the tallest button plus the largest of those extra heights. Subclasses
 * still supply initContent.
 */
package dialog;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormenix.app.R;


public abstract class BaseCustomDialog extends BaseDialog {
    /**
     * Container located by findViews; initButtons splits its measured width among the buttons to
     * estimate wrapping.
     */
    protected LinearLayout contentLayout;

    public BaseCustomDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_custom_dialog;
    }

    @Override
    public void findViews() {
        super.findViews();
        contentLayout = findViewById(R.id.allDialogLl);
    }

    /**
     * 设置布局样式
     */
    @Override
    protected void initButtons() {
        //根据文本长度split
        contentLayout.measure(0,0);
        buttonBar.removeAllViews();
        int length = buttonTexts.length;
        buttons = new Button[length];
        int height = 0;
        int extraHeight = 0;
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
            Paint paint = new Paint();
            float size = 14F;
            paint.setTextSize(size);
            Paint.FontMetrics fontMetrics =paint.getFontMetrics();
            // Worked example: if descent minus top is 17 at size 14, lineHeight is ceil(17) + 14 =
            // 31. Each character is then estimated at (int)(31 * 0.618) = 19 wide, so a
            // 10-character label gives textLen 190.
            int lineHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) + size);
            int textLen = (int) (lineHeight * 0.618) * buttonTexts[i].length();

            // Unspecified specs give each button its natural single-line height, and the largest
            // of these is kept in height.
            button.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if(height<button.getMeasuredHeight()){
                height = button.getMeasuredHeight();
            }

            // Each button's share of the width after taking one off for each of the length - 1
            // gaps between buttons; for example, a measured width of 301 with two buttons gives
            // (301 - 2 + 1) / 2 = 150.
            int w = (contentLayout.getMeasuredWidth() - length + 1) / length;
            // lineNum starts again for each button. Continuing the example with w = 150: 190
            // > 150 adds a line (31 + 17), then 190 - 150 = 40 stops.
            int lineNum = 0;
            int buttonExtraHeight = 0;
            // Each pass subtracts lineNum * w before comparing, so the amounts removed grow as 0,
            // w, 2w, and the loop ends once the remainder is no more than w.
            while ((textLen -= lineNum * w) > w) {
                lineNum += 1;
                buttonExtraHeight += lineHeight + (int) Math.ceil(fontMetrics.descent - fontMetrics.top);
            }
            // The buttons sit in one row, so only the tallest label's extra lines count.
            extraHeight = Math.max(extraHeight, buttonExtraHeight);

            button.setTag(i);
            button.setOnClickListener(buttonClickListener);
            buttonBar.addView(button);
            buttons[i] = button;
        }

        // Only the height is changed here, which relies on the bar already carrying LinearLayout
        // params from the inflated layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)buttonBar.getLayoutParams();
        layoutParams.height = height + extraHeight;
        buttonBar.setLayoutParams(layoutParams);
    }

    @Override
    public Button createButton() {
        // initButtons empties the bar before creating buttons, so the first button gets no divider
        // and every later one is preceded by one.
        if (buttonBar.getChildCount() > 0) {
            buttonBar.addView(createDivider(getContext()));
        }
        Button btn = new Button(getContext());
        btn.setBackground(null);
        btn.setTextSize(14F);
        // Zero width with weight 1 gives every button an equal share of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        btn.setLayoutParams(params);
        return btn;
    }

    /**
     * A vertical rule 1 dp wide, placed between side-by-side buttons.
     */
    public View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.color_gray_e0e0e0));
        divider.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dp2px(1f), LinearLayout.LayoutParams.WRAP_CONTENT));
        return divider;
    }
}
