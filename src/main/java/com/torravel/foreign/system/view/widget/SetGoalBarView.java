/*
 * Draws a bar image centred across the view, with two weight labels and one scale text under it,
 * and, once a goal position is known, a title and an indicator image above that position. setGoal
 * fills the shared state (drawables, scale texts, labels, goalIndex) and asks for a redraw, and
 * onDraw lays everything out from the bar's and indicator's intrinsic sizes. If onDraw runs with
 * no labels, it builds two from the current user's height-based standard weight. It stores them in
 * the field, so later draws reuse them.
 */
package com.torravel.foreign.system.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.torravel.foreign.domain.util.weight.WeightUtils;
import com.torravel.foreign.measure.MeasureUnitUtils;
import com.torravel.foreign.other.display.DisplayUtils;
import com.torravel.foreign.service.model.SetGoalBarData;
import com.torravel.foreign.user.manager.UserInfo;
import com.torravel.foreign.user.manager.UserManager;
import com.dravanex.tormenix.R;

public class SetGoalBarView extends View {


    /**
     * mutate() gives this view its own drawable state, apart from other drawables loaded from the
     * same resource.
     */
    BitmapDrawable goalBarDrawable = (BitmapDrawable)getContext().getResources().getDrawable(R.drawable.set_goal_bar).mutate();
    BitmapDrawable indicatorDrawable = (BitmapDrawable)getContext().getResources().getDrawable(R.drawable.bar_red).mutate();
    /**
     * onDraw only uses index 1, drawn under the middle of the bar.
     */
    String[] scaleTexts = {getContext().getString(R.string.scale_target_low), getContext().getString(R.string.scale_target_standard), getContext().getString(R.string.scale_target_hight)};
    String title;
    String unit;

    private Paint textPaint = new Paint();

    /**
     * -1 means no title or indicator is drawn. onDraw places positions 0 and 7 at the bar ends and
     * spreads the others between.
     */
    int goalIndex = -1;
    /**
     * onDraw only reads labels[0] and labels[1], so a goal must supply at least two weights.
     */
    String[] labels;


    public SetGoalBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(DisplayUtils.dpToPx(12.0F));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SetGoalBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetGoalBarView(Context context) {
        this(context, null, 0);
    }

    /**
     * Builds one label per goal weight. For "kg" the raw number is followed by the unit, for "lb"
     * it is converted with kgToLb, and for any other unit formatWeight with the current unit type
     * supplies the whole text. unit must not be null, since equals is called on it.
     */
    public void setGoal(SetGoalBarData goal, String title, String unit) {
        this.title = title;
        this.unit = unit;
        goalBarDrawable = (BitmapDrawable)getResources().getDrawable(goal.getBarDrawableRes()).mutate();
        indicatorDrawable = (BitmapDrawable)getResources().getDrawable(goal.getIndicatorDrawableRes()).mutate();
        scaleTexts = goal.getScaleTexts();
        labels = new String[goal.getGoalWeights().length];
        for (int i = 0; i < labels.length; i++) {
            String text;
            if (unit.equals("kg")) {
                text = goal.getGoalWeights()[i] + unit;
            } else if (unit.equals("lb")) {
                text = WeightUtils.kgToLb(goal.getGoalWeights()[i]) + unit;
            } else {
                text = WeightUtils.formatWeight(goal.getGoalWeights()[i], MeasureUnitUtils.getCurrentUnitType());
            }
            labels[i] = text;
        }
        goalIndex = goal.getGoalIndex();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the bar horizontally and puts its top four indicator heights down. That leaves
        // room for the title baseline at two heights and the indicator from 2.5 to 3.5 heights.
        int x = (getWidth() - goalBarDrawable.getIntrinsicWidth()) / 2;
        int y = indicatorDrawable.getIntrinsicHeight() * 4;
        goalBarDrawable.setBounds(x, y, x + goalBarDrawable.getIntrinsicWidth(), y + goalBarDrawable.getIntrinsicHeight());
        goalBarDrawable.draw(canvas);
        // Splits the bar into five equal slots; a 500px bar gives offset 100.
        int offset = goalBarDrawable.getIntrinsicWidth() / 5;

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centre of the first slot: x + 50 in that example.
        int goalX = x + offset / 2;

        // 没有目标数据时，按用户身高估算的标准体重的 90% 和 110% 作为刻度
        if (labels == null || labels.length == 0) {
            labels = new String[2];
            UserInfo currentUser = UserManager.INSTANCE.getCurrentUser();
            float standardWeight;
            // Gender 0 with height 170 gives (232.9 - 110) * 0.45 ≈ 55.3. Any other gender gives
            // (170 - 80) * 0.7 = 63. Labels then show 90% and 110% of that, rounded.
            if (currentUser.gender == 0) {
                standardWeight = (currentUser.height * 1.37F - 110.0F) * 0.45F;
            } else {
                standardWeight = (currentUser.height - 80) * 0.7F;
            }
            unit = MeasureUnitUtils.getWeightUnit(getContext());
            if (unit.equals("kg")) {
                labels[0] = scaleWeight(standardWeight, 0.9F) + unit;
                labels[1] = scaleWeight(standardWeight, 1.1F) + unit;
            } else if (unit.equals("lb")) {
                labels[0] = WeightUtils.kgToLb(scaleWeight(standardWeight, 0.9F)) + unit;
                labels[1] = WeightUtils.kgToLb(scaleWeight(standardWeight, 1.1F)) + unit;
            } else {
                labels[0] = WeightUtils.kgToSt(scaleWeight(standardWeight, 0.9F)) + unit;
                labels[1] = WeightUtils.kgToSt(scaleWeight(standardWeight, 1.1F)) + unit;
            }
        }

        // With offset 100 the labels land at x + 100 and x + 400 and the scale text at x + 250.
        // Subtracting the negative fontMetrics.top puts the text's top at the bar's bottom edge.
        canvas.drawText(labels[0], offset / 2 + goalX, y + goalBarDrawable.getIntrinsicHeight() - fontMetrics.top, textPaint);
        canvas.drawText(labels[1], offset * 3 + goalX + offset / 2, y + goalBarDrawable.getIntrinsicHeight() - fontMetrics.top, textPaint);
        canvas.drawText(scaleTexts[1], offset * 2 + goalX, y + goalBarDrawable.getIntrinsicHeight() - fontMetrics.top, textPaint);

        if (goalIndex != -1) {
            // Index 0 uses the first slot's centre and shifts the title right by one indicator
            // width. Index 7 moves to the last slot's centre, x + 450 here, and shifts the title
            // left.
            if (goalIndex == 0) {
                canvas.drawText(title, indicatorDrawable.getIntrinsicWidth() + goalX, indicatorDrawable.getIntrinsicHeight() * 2, textPaint);
            } else if (goalIndex == 7) {
                goalX = offset * 4 + goalX;
                canvas.drawText(title, goalX - indicatorDrawable.getIntrinsicWidth(), indicatorDrawable.getIntrinsicHeight() * 2, textPaint);
            } else {
                // The interior spans from x + offset across width minus two offsets, in sevenths
                // with integer division. Index 3 on a 500px bar gives x + 100 + 900 / 7 = x + 228.
                goalX = x + offset + goalIndex * (goalBarDrawable.getIntrinsicWidth() - offset * 2) / 7;
                canvas.drawText(title, goalX, indicatorDrawable.getIntrinsicHeight() * 2, textPaint);
            }

            // Centres the indicator on goalX, between the title and the bar.
            indicatorDrawable.setBounds(goalX - indicatorDrawable.getIntrinsicWidth() / 2, indicatorDrawable.getIntrinsicHeight() * 2 + indicatorDrawable.getIntrinsicHeight() / 2, goalX + indicatorDrawable.getIntrinsicWidth() / 2, indicatorDrawable.getIntrinsicHeight() * 3 + indicatorDrawable.getIntrinsicHeight() / 2);
            indicatorDrawable.draw(canvas);
        }

    }

    /**
     * Scales before rounding, so 63 kg at 0.9 becomes 56.7 and is then passed to roundWeight.
     */
    public float scaleWeight(float weightKg, float scale) {
        weightKg *= scale;
        return WeightUtils.roundWeight(weightKg);
    }

}
