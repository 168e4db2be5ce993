/*
 * Turns the base dialog into a full-width sheet anchored to the bottom of the screen with its own
 * window animation. It stacks buttons as full-width 40 dp rows separated by 1 dp dividers.
 * Subclasses still supply initContent.
 */
package dialog;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormenix.app.R;


public abstract class BottomDialog extends BaseDialog {
    public BottomDialog(Context context) {
        super(context);
        // Runs after the base constructor, so it replaces the touch-outside setting that
        // constructor applied.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The window is sized only after the base constructor has set the content view.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
    }

    private View createDivider() {
        View divider = new View(getContext());
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(1f)));
        return divider;
    }

    @Override
    public Button createButton() {
        // Every button after the first gets a divider before it, full width and 1 dp high.
        if (buttonBar.getChildCount() > 0) {
            buttonBar.addView(createDivider());
        }
        Button btn = new Button(getContext());
        btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(40f)));
        btn.setBackground(null);
        return btn;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_dialog;
    }
}
