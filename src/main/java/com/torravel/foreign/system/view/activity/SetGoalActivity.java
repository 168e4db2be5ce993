/*
 * Screen where the current user picks a target weight and a target body-fat percentage on two
 * rulers and saves them through SetGoalPresenter. setupViews reads the user, asks the presenter to
 * load that user's data, and seeds each ruler from the stored goal or a default. The ruler
 * listeners then keep goalWeight and bodyFatGoal in step with what the user drags. The presenter
 * calls back onMeasureResult to draw the current weight on the goal bar, and onSaveSuccess after
 * onClickSure has sent both goals with the current unit.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torravel.foreign.analytics.Analytics;
import com.torravel.foreign.base.ui.activity.BaseActivity;
import com.torravel.foreign.domain.utils.unit.UnitConverter;
import com.torravel.foreign.measure.MeasureType;
import com.torravel.foreign.measure.MeasureUnit;
import com.torravel.foreign.other.drawable.DrawableUtils;
import com.torravel.foreign.service.report.GoalData;
import com.torravel.foreign.service.report.MeasureReportData;
import com.torravel.foreign.system.presenter.impl.SetGoalPresenter;
import com.torravel.foreign.system.view.contract.SetGoalView;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.system.view.widget.SetGoalBarView;
import com.torravel.foreign.user.model.UserInfo;
import com.torravel.foreign.user.model.UserManager;
import com.dravanex.tormenix.R;

/**
 * 说明： 设置目标
 */
public class SetGoalActivity extends BaseActivity implements SetGoalView {
    @Bind(R.id.sureBtn)
    Button sureBtn;
    @Bind(R.id.reportBarView)
    SetGoalBarView reportBarView;
    @Bind(R.id.rulerView)
    RulerView rulerView;
    //输入数值
    private static float goalWeight = 60;   //目标体重
    /**
     * Body-fat target in percent: it starts from the user's stored value when there is one, is
     * replaced by every bodyfatRulerView change, and otherwise stays 0.
     */
    private float bodyFatGoal;

    @Bind(R.id.bodyfatDescTv)
    TextView bodyfatDescTv;
    @Bind(R.id.bodyfatRulerView)
    RulerView bodyfatRulerView;

    SetGoalPresenter presenter;
    long userId;
    /**
     * Kept in kilograms, like goalWeight; it holds the user's stored weight until onMeasureResult
     * replaces it for kg or jin units.
     */
    float currentWeight;
    String weightUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.system_set_goal_activity;
    }

    @Override
    protected void setupViews() {
        Analytics.logEvent(this,"set_weight_goal");
        UserInfo user = UserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            userId = user.userId;
            currentWeight = user.weight;
            if (!TextUtils.isEmpty(user.bodyFatGoal)) {
                bodyFatGoal = Float.valueOf(user.bodyFatGoal);
            }
        }
        getToolbar().setTitle(getContext().getResources().getString(R.string.goal_set));

        presenter = new SetGoalPresenter();
        presenter.attachView(this);
        weightUnit = MeasureUnit.getUnitName(this);
        // attachView comes before loadData so the presenter has a view to call back, and
        // weightUnit is set first so a result delivered during that call already has its unit for
        // the labels.
        presenter.loadData(userId);
        rulerView.setThemeColor(getThemeColor());

        // goalWeight is static, so without a stored goal it keeps whatever an earlier screen left,
        // starting at 60. A stored goal is in kilograms, since the kg branch uses it unchanged,
        // and it is shown in the ruler's unit, capped at the ruler's top; a 170 kg goal in kg mode
        // shows 150, while goalWeight stays 170 until the ruler reports a change.
        if (user.goalWeight != 0) {
            goalWeight = user.goalWeight;
            if (MeasureUnit.isKg()) {
                if (user.goalWeight > 150) {
                    rulerView.setDefaultValue(150);
                } else {
                    rulerView.setDefaultValue(user.goalWeight);
                }
            } else if (MeasureUnit.isJin()) {
                if (UnitConverter.toJin(user.goalWeight) > 330) {
                    rulerView.setDefaultValue(330);
                } else {
                    rulerView.setDefaultValue(UnitConverter.toJin(user.goalWeight));
                }
            } else if (MeasureUnit.isStone()) {
                if (UnitConverter.toStone(UnitConverter.normalize(user.goalWeight)) > 23.6f) {
                    rulerView.setDefaultValue(23.6f);
                } else {
                    rulerView.setDefaultValue(UnitConverter.toStone(UnitConverter.normalize(user.goalWeight)));
                }
            } else {
                rulerView.setSmallPartitionCount(14);
                if (UnitConverter.toStone(UnitConverter.normalize(user.goalWeight)) > 23.6f) {
                    rulerView.setDefaultValue(23.6f);
                } else {
                    rulerView.setDefaultValue(UnitConverter.toLb(user.goalWeight));
                }
            }
        } else {
            // Without a stored goal the ruler starts at the user's default weight, and a pound
            // ruler gets the same 14-partition setting as above.
            if (MeasureUnit.isLb()) {
                rulerView.setSmallPartitionCount(14);
            }
            rulerView.setDefaultValue(user.getDefaultWeight());
        }
        // refresh runs after the default value and partition count are set so the ruler redraws
        // with them.
        rulerView.refresh();
        // Converts the ruler value back: jin via fromJin, kg unchanged, stones as 14 pounds each
        // via fromLb, any other unit via fromLb.
        rulerView.setValueChangeListener(new RulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                if (MeasureUnit.isJin()) {
                    goalWeight = UnitConverter.fromJin(value);
                } else if (MeasureUnit.isKg()) {
                    goalWeight = value;
                } else if (MeasureUnit.isStone()) {
                    goalWeight = UnitConverter.fromLb(value * 14);
                } else {
                    goalWeight = UnitConverter.fromLb(value);
                }
            }
        });
        bodyfatRulerView.setUnit("%");
        bodyfatRulerView.setIsWeightUnit(false);
        bodyfatRulerView.setThemeColor(getThemeColor());
        // Body-fat ruler spans 5 to 70 percent.
        bodyfatRulerView.setStartValue(5);
        bodyfatRulerView.setEndValue(70);
        // Gender 0 starts at 26 percent and 1 at 16; any other value keeps the ruler's own
        // default, and a stored non-zero body-fat goal overrides either.
        switch (user.gender) {
            case 0:
                bodyfatRulerView.setDefaultValue(26f);
                break;
            case 1:
                bodyfatRulerView.setDefaultValue(16f);
                break;
        }
        if (!TextUtils.isEmpty(user.bodyFatGoal)) {
            if(Float.valueOf(user.bodyFatGoal)!=0){
                bodyfatRulerView.setDefaultValue(Float.valueOf(user.bodyFatGoal));
            }
        }
        bodyfatRulerView.refresh();
        bodyfatRulerView.setValueChangeListener(new RulerView.ValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                bodyFatGoal = value;
            }
        });



    }

    @OnClick(R.id.sureBtn)
    public void onClickSure() {
        // Weight goes in kilograms and body fat in percent, together with the current unit;
        // onSaveSuccess then closes the screen.
        presenter.saveGoal(userId, goalWeight, currentWeight, MeasureUnit.getUnit(),bodyFatGoal);
    }

    @Override
    protected void refreshTheme() {
        getToolbar().setBackgroundColor(getThemeColor());
        sureBtn.setBackground(DrawableUtils.createBackground(getThemeColor()));
    }


    @Override
    public void onSaveSuccess() {
        // Receivers registered locally for "broadcast_set_goal" learn of the new goal before this
        // screen finishes.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_set_goal"));
        finish();
    }

    @Override
    public void onMeasureResult(MeasureReportData reportData) {
        // Only kg and jin update currentWeight, which stays in kg as goalWeight does for saveGoal;
        // the jin label converts it, and stone and lb labels are built from the raw weight below.
        float weight = reportData.weightData.getWeight();
        if (MeasureUnit.isKg()) {
            currentWeight = weight;
        } else if (MeasureUnit.isJin()) {
            currentWeight = weight;
        }
        String currentWeightLabel = getContext().getResources().getString(R.string.current_weight) + ":" + (MeasureUnit.isJin() ? UnitConverter.toJin(currentWeight) : currentWeight) + weightUnit;

        if (MeasureUnit.isStone() || MeasureUnit.isLb()) {
            currentWeightLabel = getContext().getResources().getString(R.string.current_weight) + ":" + UnitConverter.formatWeight(weight, MeasureUnit.isLb());
        }
        //获取体重指标
        GoalData goal = null;
        // Picks the goal whose name equals the localized weight string; if several match, the last
        // one wins.
        for (GoalData g : reportData.goals) {
            if (g.getName().equals(getContext().getResources().getString(R.string.weight))) {
                goal = g;
            }
        }
        //进度条数据重新构建
        GoalData goalData = new GoalData();
        goalData.setGoalBarRes(R.drawable.set_goal_bar);
        // The copied indicator is only a starting value, because each grading branch below
        // replaces it.
        goalData.setIndicatorRes(goal.getIndicatorRes());
        //范围
        float up = 0.0f, dowm = 0.0f;
        // up is the lower bound and dowm the upper, as the grading below treats them; the
        // alternate measure type reads range entries 1 and 2, and the default reads 0 and 1.
        if (MeasureType.ALTERNATE.isEnabled()) {
            up = goal.getRange()[1];
            dowm = goal.getRange()[2];
        } else {
            up = goal.getRange()[0];
            dowm = goal.getRange()[1];
        }
        goalData.setRange(new float[]{up, dowm});
        int goalIndex = 0;
        //等级
        if (weight < up) {
            goalIndex = 0;
            goalData.setIndicatorRes(R.drawable.bar_red);
        } else if (weight > dowm) {
            goalIndex = 7;
            goalData.setIndicatorRes(R.drawable.bar_red);
        } else if (weight <= (dowm - up) / 6 + up || weight == up) {
            goalIndex = 1;
            goalData.setIndicatorRes(R.drawable.bar_cyan);
        } else if (weight <= (dowm - up) / 3 + up) {
            goalIndex = 2;
            goalData.setIndicatorRes(R.drawable.bar_cyan);
        } else if (weight <= (dowm - up) / 2 + up) {
            goalIndex = 3;
            goalData.setIndicatorRes(R.drawable.bar_cyan);
        } else if (weight <= 4 * (dowm - up) / 6 + up) {
            goalIndex = 4;
            goalData.setIndicatorRes(R.drawable.bar_cyan);
        } else if (weight <= up + 5 * (dowm - up) / 6) {
            goalIndex = 5;
            goalData.setIndicatorRes(R.drawable.bar_cyan);
        } else if (weight <= dowm) {
            goalIndex = 6;
            goalData.setIndicatorRes(R.drawable.bar_cyan);
        }
        goalData.setGoalIndex(goalIndex);

        // Three labels for the bar's low, standard and high sections on either side of the two
        // range bounds.
        goalData.setLabels(new String[]{getContext().getString(R.string.scale_target_low), getContext().getString(R.string.scale_target_standard), getContext().getString(R.string.scale_target_hight)});
        reportBarView.setGoal(goalData, currentWeightLabel, weightUnit);
    }


}
