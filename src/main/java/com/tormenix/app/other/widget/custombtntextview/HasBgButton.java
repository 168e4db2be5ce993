/*
 * Text view styled as a button from code: callers pick a filled or outlined rounded rectangle, and
 * each setter also centres the text and sets its colour.
 */
package com.tormenix.app.other.widget.custombtntextview;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;


public class HasBgButton extends AppCompatTextView {
    public HasBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Filled background; cornerRadius is in pixels and 0 selects a 5 dp default, so a square
     * corner cannot be asked for.
     */
    public void setSolidBackground(int colorFill, int textColor, int cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(colorFill);
        if (cornerRadius == 0) {
            shape.setCornerRadius(DimensionUtils.dp2px(5.0F));
        } else {
            shape.setCornerRadius(cornerRadius);
        }
        setBackground(shape);
        setGravity(Gravity.CENTER);
        setTextColor(textColor);
    }

    /**
     * Outlined background with a 1 dp border in colorStroke and no fill colour set; cornerRadius 0
     * selects a 10 dp default.
     */
    public void setStrokeBackground(int colorStroke, int textColor, int cornerRadius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(DimensionUtils.dp2px(1.0F), colorStroke);
        if (cornerRadius == 0) {
            shape.setCornerRadius(DimensionUtils.dp2px(10.0F));
        } else {
            shape.setCornerRadius(cornerRadius);
        }
        setBackground(shape);
        setGravity(Gravity.CENTER);
        setTextColor(textColor);
    }
}
