/*
 * Draws a NumberPicker's wheel itself. On every draw it copies the parent's private layout and
 * drawing state by reflection and hides the parent's text field. It then paints each row with its
 * own colors and sizes, adds an optional unit label beside the rows, and draws two thin divider
 * lines. The setters only store values that the next onDraw reads. EditText children get a fixed
 * size, color and bold typeface as they are added.
 */
package ui.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.tormenix.app.R;

import java.lang.reflect.Field;

//继承 NumberPicker修改样式控件
public class UnitPicker extends NumberPicker {

    private Context context;
    private EditText inputText;

    private boolean hasSelectorWheel;

    /**
     * Target object for the reflective Field.get calls in getMyValue.
     */
    NumberPicker self = this;

    //对齐相关参数
    private boolean unitAlignEnabled = false;
    /**
     * The only alignment values onDraw recognizes; any other value leaves the text at the
     * horizontal center.
     */
    public static final int UNIT_ALIGN_RIGHT = 1001;
    public static final int UNIT_ALIGN_LEFT = 1002;
    /**
     * Horizontal shift, in dp, applied when unit alignment is enabled.
     */
    private float unitOffsetDp = 10;
    private int unitAlignMode;

    private int scrollState;
    private String unitString;
    private Drawable selectionDivider;

    /**
     * When true, the next onDraw copies the current scroll offset into textY once and then clears
     * this flag.
     */
    private boolean firstMeasure = false;

    private int selectorElementHeight;

    private int viewRight;
    private int viewLeft;
    private int viewBottom;
    /**
     * Baseline reference for the unit label; stays 0 until a draw runs with firstMeasure set.
     */
    private int textY;
    private int topDividerTop;
    private int bottomDividerBottom;
    private boolean isCanvasUnit = false;
    /**
     * These point at the parent's own array, cache and paint objects. Changes made here to
     * wheelPaint's color, size and typeface therefore remain in the parent's paint.
     */
    private int[] selectorIndices;
    private SparseArray<String> indexToStringCache;
    private Paint wheelPaint;
    private int currentScrollOffset;
    private boolean hideWheelUntilFocused;
    private int themeColor;

    public UnitPicker(Context context) {
        super(context);
        this.context = context;
        // Default color for the row at index 1 and for the unit label; setThemeColor replaces it.
        this.themeColor = context.getResources().getColor(R.color.color1);

    }

    //通过反射读取父类私有变量值，保存为成员变量
    private void getMyValue() {

        // Bounds are read again on every draw, so the center x follows layout changes.
        viewLeft = super.getLeft();
        viewRight = super.getRight();
        viewBottom = super.getBottom();
        // Each loop below searches the parent's declared fields by name. If a name is not found or
        // access throws, the matching member keeps its value from the previous draw.
        Field[] fields = NumberPicker.class.getDeclaredFields();

        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mSelectorWheelPaint")) {
                try {
                    wheelPaint = (Paint) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }



        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mSelectorElementHeight")) {
                try {
                    selectorElementHeight = (int) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mCurrentScrollOffset")) {
                try {
                    currentScrollOffset = (int) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mInputText")) {
                try {
                    inputText = (EditText) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mSelectorIndexToStringCache")) {
                try {
                    indexToStringCache = (SparseArray<String>) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mSelectorIndices")) {
                try {
                    selectorIndices = (int[]) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mHasSelectorWheel")) {
                try {
                    hasSelectorWheel = (boolean) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mHideWheelUntilFocused")) {
                try {
                    hideWheelUntilFocused = (boolean) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mScrollState")) {
                try {
                    scrollState = (int) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mTopSelectionDividerTop")) {
                try {
                    topDividerTop = (int) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mBottomSelectionDividerBottom")) {
                try {
                    bottomDividerBottom = (int) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.getName().equals("mSelectionDivider")) {
                try {
                    selectionDivider = (Drawable) field.get(self);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private void drawCanvasUnit(Canvas canvas, Rect rect, float textX, String text) {
        // Requires a non-null text and rect; the rect only receives the text bounds.
        wheelPaint.getTextBounds(text, 0, text.length(), rect);
        // Places the label 25 dp to the right of the last row's x; only the local copy of textX
        // changes.
        textX = textX + dpToPx(25);
        // Integer math puts the baseline at textY plus 1.6 element heights; for example, a height
        // of 100 gives textY + 100 + 60.
        canvas.drawText(text, textX, textY + selectorElementHeight + (3 * selectorElementHeight / 5), wheelPaint);
    }

    private void styleEditText(View view) {
        // Only EditText children are changed; other views pass through untouched.
        if (view instanceof EditText) {
            EditText et = (EditText) view;
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            et.setTextColor(Color.parseColor("#2A2E31"));
            et.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Each addView overload delegates first and then restyles, so children get the same look
     * whichever overload adds them.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Refreshes the reflected state before use, because the scroll offset, indices and cache
        // change as the wheel moves.
        getMyValue();

        // Without a selector wheel, the parent's own drawing is used unchanged.
        if (!hasSelectorWheel) {
            super.onDraw(canvas);
            return;
        }

        // Hiding the parent's text field leaves only the rows painted below to show the value.
        inputText.setVisibility(GONE);
        // When the parent hides the wheel until focused, rows other than index 1 appear only while
        // this view has focus.
        final boolean showSelectorWheel = hideWheelUntilFocused ? hasFocus() : true;
        // Integer division happens before the float conversion, so a width of 301 gives x = 150.
        float x = (viewRight - viewLeft) / 2;
        // Rows start at the parent's scroll offset and step down one element height each; an
        // offset of -40 with a height of 100 puts three rows at -40, 60 and 160.
        float y = currentScrollOffset;
        Rect rect = null;
        int[] mSelectorIndices = selectorIndices;
        for (int i = 0; i < mSelectorIndices.length; i++) {
            int selectorIndex = mSelectorIndices[i];
            final String scrollSelectorValue = indexToStringCache.get(selectorIndex);
            rect = new Rect();
            if (firstMeasure) {
                textY = currentScrollOffset;
                firstMeasure = false;
            }
            // The paint is shared across rows, so each branch sets color, size and typeface;
            // otherwise a row would inherit the previous row's style.
            if (i == 1) {
                wheelPaint.setColor(themeColor);
                wheelPaint.setTextSize(context.getResources().getDimension(R.dimen.font_size16));
                wheelPaint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                wheelPaint.setColor(context.getResources().getColor(R.color.color4));
                wheelPaint.setTextSize(context.getResources().getDimension(R.dimen.font_size14));
                wheelPaint.setTypeface(Typeface.DEFAULT);
            }
            // x is recomputed from the center for each row. With 10 dp at density 3, dpToPx gives
            // 30, so a width of 300 puts text at 180 for right alignment or 120 for left.
            if (unitAlignEnabled) {
                if (unitAlignMode == UNIT_ALIGN_RIGHT) {
                    x = ((viewRight - viewLeft) / 2) + dpToPx(unitOffsetDp);
                } else if (unitAlignMode == UNIT_ALIGN_LEFT) {
                    x = ((viewRight - viewLeft) / 2) - dpToPx(unitOffsetDp);
                }
            }
            // Index 1 is drawn whether or not the wheel is shown; other rows are drawn only when
            // showSelectorWheel holds.
            if (showSelectorWheel && i != 1) {
                wheelPaint.getTextBounds(scrollSelectorValue, 0, scrollSelectorValue.length(), rect);
                canvas.drawText(scrollSelectorValue, x, y, wheelPaint);
            } else if (i == 1) {
                wheelPaint.getTextBounds(scrollSelectorValue, 0, scrollSelectorValue.length(), rect);
                canvas.drawText(scrollSelectorValue, x, y, wheelPaint);
            }
            y += selectorElementHeight;
        }
        // The unit label reuses the last row's rect and x, so it follows the alignment chosen
        // above; unitString must be set before this flag is enabled.
        if (isCanvasUnit) {
            wheelPaint.setColor(themeColor);
            wheelPaint.setTextSize(context.getResources().getDimension(R.dimen.font_size14));
            wheelPaint.setTypeface(Typeface.DEFAULT_BOLD);
            drawCanvasUnit(canvas, rect, x, unitString);
        }
        // The null check tests the parent's divider, which is re-read on each draw, while the
        // drawable actually painted is a new fixed-color ColorDrawable.
        if (showSelectorWheel && selectionDivider != null) {
            selectionDivider = new ColorDrawable(Color.parseColor("#a0C4C4C4"));
            // Two 2-pixel lines are drawn: one starting at the top divider's top and one ending at
            // the bottom divider's bottom, each spanning from 0 to viewRight.
            selectionDivider.setBounds(0, topDividerTop, viewRight, topDividerTop + 2);
            selectionDivider.draw(canvas);
            selectionDivider.setBounds(0, bottomDividerBottom - 2, viewRight, bottomDividerBottom);
            selectionDivider.draw(canvas);
        }
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation; 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public int dpToPx(float sizeInDp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (sizeInDp * scale + 0.5f);
    }

    /**
     * Takes effect on the next draw. alignMode should be UNIT_ALIGN_RIGHT or UNIT_ALIGN_LEFT; any
     * other value keeps the rows centered even when alignment is enabled.
     */
    public void setUnitAlign(boolean unitAlign, int alignMode) {
        unitAlignEnabled = unitAlign;
        unitAlignMode = alignMode;
    }

    /**
     * Passing true makes the next draw record the scroll offset as the unit label's baseline
     * reference.
     */
    public void setFirstMeasure(boolean firstMeasure) {
        this.firstMeasure = firstMeasure;
    }

    public void setIsCanvasUnit(boolean isCanvasUnit) {
        this.isCanvasUnit = isCanvasUnit;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setUnitString(String unitString) {
        this.unitString = unitString;
    }

}
