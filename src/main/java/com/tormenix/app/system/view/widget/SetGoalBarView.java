/*
 * Draws a goal bar image with value labels under it and, when a level is selected, a pointer image
 * with a caption above it. setData turns a BarConfig's values into display strings and picks the
 * bar and pointer images. If onDraw finds no labels, it builds two from the current user's height
 * and gender. onDraw reads the drawables, labels, selectedIndex and markerText that setData
 * stores, and setData ends with invalidate so the new state gets drawn.
 */
package com.tormenix.app.system.view.widget;

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.tormenix.app.R;
import com.tormenix.app.user.model.UserModel;

import units.UnitConverter;

import formatting.TextFormatter;

import settings.UnitSettings;

import goal.BarConfig;

import app.account.UserManager;


import conversion.ConverterProvider;
import conversion.ValueFormatter;

public class SetGoalBarView extends View {
    /**
     * Caption drawn above the pointer; only setData sets it.
     */
    String markerText;
    /**
     * Defaults to three level-name strings from resources and is replaced by setData, but onDraw
     * draws only the entry at index 1, centred on the bar.
     */
    String[] scaleLabels;
    /** 滑块数值 label，按档位映射 */
    String[] valueLabels;
    /**
     * Pointer slot: -1 draws no pointer, and 0 and 7 pin it near the bar's left and right ends.
     * Other values are spread between those two ends. setData copies it from the config's level.
     */
    int selectedIndex = -1;
    /**
     * mutate() gives this view its own drawable state, apart from other users of the same
     * resource. These field initializers run after the View constructor, so getContext() is
     * already set.
     */
    BitmapDrawable barDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.set_goal_bar).mutate();
    BitmapDrawable markerDrawable = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.bar_red).mutate();

    private Paint textPaint;

    String unit;

    public SetGoalBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleLabels = new String[]{getContext().getString(R.string.scale_target_low),
                getContext().getString(R.string.scale_target_standard),
                getContext().getString(R.string.scale_target_hight)};

        textPaint = new Paint();
        textPaint.setTextSize(DimensionUtils.sp2px(12.0f));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SetGoalBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the bar horizontally and puts its top four pointer heights down, leaving room
        // for the caption and pointer drawn above it.
        int offWidth = (getWidth() - barDrawable.getIntrinsicWidth()) / 2;
        int offHeight = markerDrawable.getIntrinsicHeight() * 4;
        barDrawable.setBounds(offWidth, offHeight,
                offWidth + barDrawable.getIntrinsicWidth(),
                offHeight + barDrawable.getIntrinsicHeight());
        barDrawable.draw(canvas);

        // Splits the bar into fifths to place labels. With a 500 px bar, partWidth is 100, so the
        // first label is centred at offWidth + 100, the second at offWidth + 400 and the level
        // name at offWidth + 250.
        int partWidth = barDrawable.getIntrinsicWidth() / 5;

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // This branch runs only when setData has supplied no labels. Once filled, valueLabels is
        // kept for later draws.
        if (valueLabels == null || valueLabels.length == 0) {
            valueLabels = new String[2];
            UserModel currentUser = UserManager.INSTANCE.getCurrentUser();

            // Estimated standard weight from the user's height, formula depends on gender
            float value = currentUser.gender == 0 ? 0.45f : 0.7f;
            float targets = currentUser.gender == 0 ? 1.37f * currentUser.height - 110 : currentUser.height - 80;
            // Examples: gender 0 and height 170 give (1.37 × 170 − 110) × 0.45 ≈ 55.3; any other
            // gender with height 180 gives (180 − 80) × 0.7 = 70. The two labels are 90 % and 110
            // % of this value.
            targets *= value;

            // The unit read here overwrites the field. Any unit other than kg or lb goes through
            // toSt.
            unit = UnitSettings.getUnit(getContext());
            if (unit.equals("kg")) {
                valueLabels[0] = scaleValue(targets, 0.9f) + unit;
                valueLabels[1] = scaleValue(targets, 1.1f) + unit;
            } else if (unit.equals("lb")) {
                valueLabels[0] = UnitConverter.toLb(scaleValue(targets, 0.9f)) + unit;
                valueLabels[1] = UnitConverter.toLb(scaleValue(targets, 1.1f)) + unit;
            } else {
                valueLabels[0] = UnitConverter.toSt(scaleValue(targets, 0.9f)) + unit;
                valueLabels[1] = UnitConverter.toSt(scaleValue(targets, 1.1f)) + unit;
            }
        }


        // fontMetrics.top is negative, so subtracting it puts the baseline below the bar's bottom
        // and the text hangs just under the bar. Only the first two valueLabels entries are drawn.
        canvas.drawText(valueLabels[0], offWidth + partWidth / 2 + partWidth / 2,
                offHeight + barDrawable.getIntrinsicHeight() - fontMetrics.top, textPaint);
        canvas.drawText(valueLabels[1], offWidth + partWidth / 2 + partWidth * 3 + partWidth / 2,
                offHeight + barDrawable.getIntrinsicHeight() - fontMetrics.top, textPaint);


        canvas.drawText(scaleLabels[1], offWidth + partWidth / 2 + partWidth * 2,
                offHeight + barDrawable.getIntrinsicHeight() - fontMetrics.top, textPaint);


        if (selectedIndex == -1) {
            return;
        } else if (selectedIndex == 0) {
            // Slot 0: the pointer is centred half a part in from the bar's left edge, and the
            // caption is shifted right by one pointer width.
            offWidth += partWidth / 2;
            canvas.drawText(markerText, offWidth + markerDrawable.getIntrinsicWidth(),
                    markerDrawable.getIntrinsicHeight() * 2, textPaint);
        } else if (selectedIndex == 7) {
            // Slot 7: the pointer sits at 4.5 parts, and the caption is shifted left by one
            // pointer width.
            offWidth += partWidth / 2 + partWidth * 4;
            canvas.drawText(markerText, offWidth - markerDrawable.getIntrinsicWidth(),
                    markerDrawable.getIntrinsicHeight() * 2, textPaint);
        } else {
            // Middle slots are spread in sevenths over the bar minus one part at each end, using
            // integer division. With a 500 px bar and slot 3, the pointer centre is offWidth + 100
            // + 900 / 7 = offWidth + 228.
            offWidth += partWidth + selectedIndex * (barDrawable.getIntrinsicWidth() - partWidth * 2) / 7;
            canvas.drawText(markerText, offWidth,
                    markerDrawable.getIntrinsicHeight() * 2, textPaint);
        }

        // The pointer is centred on offWidth and spans 2.5 to 3.5 pointer heights from the top.
        // That places it between the caption baseline at 2 heights and the bar at 4.
        markerDrawable.setBounds(offWidth - markerDrawable.getIntrinsicWidth() / 2,
                markerDrawable.getIntrinsicHeight() * 2 + markerDrawable.getIntrinsicHeight() / 2,
                offWidth + markerDrawable.getIntrinsicWidth() / 2,
                markerDrawable.getIntrinsicHeight() * 3 + markerDrawable.getIntrinsicHeight() / 2);
        markerDrawable.draw(canvas);
    }

    /**
     * Multiplies first, then passes the product to UnitConverter.roundToOneDecimal. onDraw calls
     * it with 0.9 and 1.1 to get the range bounds in kg before any unit conversion.
     */
    public float scaleValue(float value, float scale) {
        return UnitConverter.roundToOneDecimal(value * scale);
    }

    public void setData(BarConfig barConfig, String markerText, String unit) {
        this.markerText = markerText;
        this.unit = unit;

        // Replaces both drawables with the config's images. onDraw's layout uses their intrinsic
        // sizes, so every position shifts with the images.
        barDrawable = (BitmapDrawable) (getResources().getDrawable(barConfig.getLogoResId())).mutate();
        markerDrawable = (BitmapDrawable) getResources().getDrawable(barConfig.getPointerResId()).mutate();
        scaleLabels = barConfig.getLevelNames();
        valueLabels = new String[barConfig.getValues().length];

        for (int i = 0; i < valueLabels.length; i++) {
            String valueStr;
            // Percent values are shown raw with the sign appended. Others go through
            // ConverterProvider with the config's accuracy flag and the current unit system, then
            // ValueFormatter and TextFormatter, and this code appends no unit to them.
            if (unit.equals("%")) {
                valueStr = barConfig.getValues()[i] + unit;
            } else {
                float kgValue = barConfig.getValues()[i];
                float targetValue = ValueFormatter.format(ConverterProvider.INSTANCE
                        .convert(barConfig.getMd().getAccuracyFlag(),
                                kgValue,
                                UnitSettings.getUnitSystem()
                        ));
                valueStr = TextFormatter.formatValue(targetValue, getContext());
            }
            valueLabels[i] = valueStr;
        }

        // The config's level becomes the pointer slot, and invalidate schedules onDraw with the
        // new state.
        this.selectedIndex = barConfig.getLevel();

        invalidate();
    }
}
