/*
 * Lets the user set either a weight goal or a body-fat goal, on two tabs that each have a ruler
 * and a level bar showing where the latest measurement falls. initView reads the intent extras and
 * the session user, picks the starting tab, sets up both rulers and asks the presenter to load
 * data. That data comes back through the ItemsView callback showItems, and createRulerItem turns
 * it into bar settings. The tab listeners set weightSelected and the ruler listeners update
 * goalValue and bodyFatGoal; saveGoal reads these three to build the goal it hands to the
 * presenter. When the presenter reports success through onGoalSaved, a local broadcast goes out
 * and the screen closes.
 */
package com.tormenix.app.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.domain.user.bean.UserGoalBean;
import com.tormenix.app.system.view.widget.RulerView;
import com.tormenix.app.system.view.widget.SetGoalBarView;
import com.tormenix.app.user.model.UserModel;

import com.tormenix.app.measure.model.MeasuredDataModel;

import units.UnitConverter;

import firebase.EventTracker;


import com.tormenix.app.domain.measure.dao.MeasuredDataDao;

import goal.BarConfig;
import goal.GoalData;
import goal.RulerItem;

import app.settings2.SetGoalPresenter;

import app.ui.callback.ItemsView;

import session.UserSession;

import theme.ThemeUtils;

import weightformat.FormatResult;
import weight.WeightFormatter;

import settings.AppSettings;
import helper.UnitHelper;

import activity.BaseBindingActivity;

import databinding.SetGoalBinding;

import broadcast.LocalBroadcaster;
import com.tormenix.app.domain.measure.MeasuredData;
import repository.MeasuredDataRepository;

public class SetGoalActivity extends BaseBindingActivity<SetGoalBinding> implements ItemsView {
    /**
     * Boolean extra read in initView with default false; when true, the body-fat ruler panel and
     * ruler start hidden.
     */
    public static String EXTRA_NOT_SHOW_BODY_FAT_GOAL = "NOT_SHOW_BODY_FAT_GOAL";
    /**
     * Boolean extra read in initView with default true, so an intent from newIntent, which leaves
     * it out, opens on the weight tab.
     */
    public static String EXTRA_FROM_WEIGHT = "FROM_WEIGHT";
    /**
     * Body-fat goal in percent. It starts from the user's stored goal when that is non-empty, then
     * follows the body-fat ruler, and stays 0 if neither sets it.
     */
    private float bodyFatGoal;
    /**
     * Weight unit label, assigned in initView before data is requested; showItems passes it to the
     * weight bar.
     */
    String unitLabel;
    float currentWeight;
    float currentBodyFat;
    /**
     * True while the weight tab is active; saveGoal uses it to choose which of the two goals to
     * build.
     */
    private boolean weightSelected;
    private int selectedColor;
    /**
     * Being static, this keeps the last chosen goal across instances of this screen in the same
     * process. It changes when the weight ruler gets its initial value and when it reports a value.
     */
    private static float goalValue = 60f;//目标体重默认值
    SetGoalPresenter goalPresenter;
    long userId;
    boolean fromWeight;
    // The views as SetGoalActivity_ViewBinding sets them (the screen itself reads getBinding()).
    Button sureBtn;
    SetGoalBarView reportBarView, reportBarBfView;
    RulerView rulerView, bodyfatRulerView;
    TextView weightTv, bodyfatDescTv, weightGoalTv, bodyFatTv;
    LinearLayout weightGoalLl, bodyFatLl;
    View weightGoalV, bodyFatV;

    public static Intent newIntent(Context context, boolean notShowBodyFatSetGoal) {
        Intent intent = new Intent(context, SetGoalActivity.class);
        intent.putExtra(EXTRA_NOT_SHOW_BODY_FAT_GOAL, notShowBodyFatSetGoal);
        return intent;
    }

    /**
     * Also sets EXTRA_FROM_WEIGHT, so passing false for fromWeightGoal opens the body-fat tab
     * first.
     */
    public static Intent newIntentFromWeight(Context context, boolean notShowBodyFatSetGoal, boolean fromWeightGoal) {
        Intent intent = new Intent(context, SetGoalActivity.class);
        intent.putExtra(EXTRA_NOT_SHOW_BODY_FAT_GOAL, notShowBodyFatSetGoal);
        intent.putExtra(EXTRA_FROM_WEIGHT, fromWeightGoal);
        return intent;
    }


    private void onSaveClick(View view) {
        saveGoal();
    }

    /**
     * Same save path as the save button.
     */
    void onClickSure() {
        saveGoal();
    }

    /**
     * Builds the level bar for one measure. It picks a two-value range out of rulerItem's range
     * array according to the measure and the unit system, then places curr in one of eight levels.
     * Weight reads entries 0 and 1 (metric) or 1 and 2 (imperial). Body fat reads 0 and 1
     * (imperial), 1 and 2 for a four-entry array, or 2 and 3 otherwise, so a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    private BarConfig createRulerItem(RulerItem rulerItem, float curr, boolean isWeight) {
        BarConfig ruleItem = new BarConfig(null);
        ruleItem.setBackgroundResId(R.drawable.set_goal_bar);
        ruleItem.setPointerResId(rulerItem.getPointerResId());
        ruleItem.setLevelNames(new String[]{
                getContext().getString(R.string.scale_target_low),
                getContext().getString(R.string.scale_target_standard),
                getContext().getString(R.string.scale_target_hight)
        });
        boolean imperial = AppSettings.INSTANCE.isImperial();
        float start, end;
        if (isWeight) {
            if (imperial) {
                start = rulerItem.getRange()[1];
                end = rulerItem.getRange()[2];
            } else {
                start = rulerItem.getRange()[0];
                end = rulerItem.getRange()[1];
            }
        } else {
            if (imperial) {
                start = rulerItem.getRange()[0];
                end = rulerItem.getRange()[1];
            } else {
                if (rulerItem.getRange().length == 4) {
                    start = rulerItem.getRange()[1];
                    end = rulerItem.getRange()[2];
                } else {
                    start = rulerItem.getRange()[2];
                    end = rulerItem.getRange()[3];
                }
            }
        }
        ruleItem.setRange(new float[]{start, end});
        int level = 0;
        // A NaN curr fails every comparison below, so level stays 0 and the pointer stays the one
        // copied from rulerItem.
        if (curr < start) {
            ruleItem.setPointerResId(R.drawable.bar_red);
            level = 0;
        } else if (curr > end) {
            ruleItem.setPointerResId(R.drawable.bar_red);
            level = 7;
        } else {
            float left1 = start + (end - start) / 6;
            float left2 = start + (end - start) / 3;
            float left3 = start + (end - start) / 2;
            float left4 = start + 4 * (end - start) / 6;
            float left5 = start + 5 * (end - start) / 6;
            if (curr <= left1 || curr == start) {
                ruleItem.setPointerResId(R.drawable.bar_cyan);
                level = 1;
            } else if (curr <= left2) {
                ruleItem.setPointerResId(R.drawable.bar_cyan);
                level = 2;
            } else if (curr <= left3) {
                ruleItem.setPointerResId(R.drawable.bar_cyan);
                level = 3;
            } else if (curr <= left4) {
                ruleItem.setPointerResId(R.drawable.bar_cyan);
                level = 4;
            } else if (curr <= left5) {
                ruleItem.setPointerResId(R.drawable.bar_cyan);
                level = 5;
            } else if (curr <= end) {
                ruleItem.setPointerResId(R.drawable.bar_cyan);
                level = 6;
            }
        }
        ruleItem.setLevel(level);
        ruleItem.setMd(rulerItem.getMd());

        return ruleItem;
    }

    /**
     * GONE rather than INVISIBLE, so hidden views take no layout space.
     */
    private void setViewVisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * ItemsView callback carrying the latest measurement and the ruler items. It overwrites
     * currentWeight and currentBodyFat with the measured values and fills the two level bars.
     */
    @Override
    public void showItems(GoalData goalData) {
        float currWeight = goalData.measurement.getWeight();
        float currBodyFat = 0;
        // Body fat is run through the unit formatter with a percent unit and parsed back to a
        // float; if formatting or parsing throws, the raw measured value is used instead.
        try {
            currBodyFat = Float.parseFloat(UnitHelper.formatWeightWithUnit(goalData.measurement.getBodyfat(), "%", 4, this));
        } catch (Exception e) {
            e.printStackTrace();
            currBodyFat = goalData.measurement.getBodyfat();
        }
        currentBodyFat = currBodyFat;
        currentWeight = currWeight;
        // The weight text is converted to the user's weight unit using the measurement's accuracy
        // flag, then joined as label, colon, display value and unit label.
        FormatResult newValue = WeightFormatter.INSTANCE.convert(goalData.measurement.getAccuracyFlag(), currentWeight, UnitHelper.getUnitWeight());
        String weightStr = newValue.getDisplayValue();
        String currUnitStr = getContext().getResources().getString(R.string.current_weight);
        currUnitStr = currUnitStr + ":" + weightStr + UnitHelper.getWeightUnitLabel(getContext());
        String bodyFatUnit = UnitHelper.getUnitLabel(4, getContext());
        String currBodyUnitStr = getContext().getResources().getString(R.string.current_bodyfat);
        currBodyUnitStr = currBodyUnitStr + ":" + currentBodyFat + bodyFatUnit;
        RulerItem weightRulerItem = null, bodyFatRulerItem = null;
        // Items are matched by name against the localized weight and body-fat strings. If several
        // items match, the last one wins, and a measure with no match leaves its bar unset.
        for (RulerItem item : goalData.items) {
            if (item.getName().equals(getContext().getResources().getString(R.string.weight))) {
                weightRulerItem = item;
            }
            if (item.getName().equals(getContext().getResources().getString(R.string.bodyfat))) {
                bodyFatRulerItem = item;
            }
        }
        if (weightRulerItem != null) {
            // unitLabel comes from initView, which assigns it before asking the presenter for
            // data.
            getBinding().weightItems.setData(createRulerItem(weightRulerItem, currWeight, true), currUnitStr, unitLabel);
        }
        if (bodyFatRulerItem != null) {
            getBinding().bodyFatItems.setData(createRulerItem(bodyFatRulerItem, currBodyFat, false), currBodyUnitStr, bodyFatUnit);
        }
    }


    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        getBinding().saveButton.setBackground(ThemeUtils.getThemeDrawable(getThemeColor()));
    }

    @Override
    protected void initView() {
        // selectedColor marks the active tab; the other tab's text and indicator take the
        // unselected color.
        selectedColor = getDefaultColor();
        fromWeight = getIntent().getBooleanExtra(EXTRA_FROM_WEIGHT, true);
        // This branch and the two tab listeners below each set the same eight views. A view added
        // to one tab state has to be added to the matching blocks in both places to keep them
        // consistent.
        if (fromWeight) {
            weightSelected = true;
            getBinding().weightTab.setTextColor(selectedColor);
            getBinding().weightTabIndicator.setBackgroundColor(selectedColor);
            getBinding().bodyFatTab.setTextColor(getContext().getResources().getColor(R.color.unselected));
            getBinding().bodyFatTabIndicator.setBackgroundColor(getContext().getResources().getColor(R.color.unselected));
            setViewVisible(getBinding().weightTabIndicator, true);
            setViewVisible(getBinding().bodyFatTabIndicator, false);
            setViewVisible(getBinding().weightRulerPanel, true);
            setViewVisible(getBinding().weightRuler, true);
            setViewVisible(getBinding().bodyFatRulerPanel, false);
            setViewVisible(getBinding().bodyFatRuler, false);
            setViewVisible(getBinding().weightItems, true);
            setViewVisible(getBinding().bodyFatItems, false);
        } else {
            weightSelected = false;
            getBinding().weightTab.setTextColor(getContext().getResources().getColor(R.color.unselected));
            getBinding().weightTabIndicator.setBackgroundColor(getContext().getResources().getColor(R.color.unselected));
            getBinding().bodyFatTab.setTextColor(selectedColor);
            getBinding().bodyFatTabIndicator.setBackgroundColor(selectedColor);
            setViewVisible(getBinding().weightTabIndicator, false);
            setViewVisible(getBinding().bodyFatTabIndicator, true);
            setViewVisible(getBinding().weightRulerPanel, false);
            setViewVisible(getBinding().weightRuler, false);
            setViewVisible(getBinding().bodyFatRulerPanel, true);
            setViewVisible(getBinding().bodyFatRuler, true);
            setViewVisible(getBinding().weightItems, false);
            setViewVisible(getBinding().bodyFatItems, true);
        }
        getBinding().weightTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightSelected = true;
                getBinding().weightTab.setTextColor(selectedColor);
                getBinding().weightTabIndicator.setBackgroundColor(selectedColor);
                getBinding().bodyFatTab.setTextColor(getContext().getResources().getColor(R.color.unselected));
                getBinding().bodyFatTabIndicator.setBackgroundColor(getContext().getResources().getColor(R.color.unselected));
                setViewVisible(getBinding().weightTabIndicator, true);
                setViewVisible(getBinding().bodyFatTabIndicator, false);
                setViewVisible(getBinding().weightRulerPanel, true);
                setViewVisible(getBinding().weightRuler, true);
                setViewVisible(getBinding().bodyFatRulerPanel, false);
                setViewVisible(getBinding().bodyFatRuler, false);
                setViewVisible(getBinding().weightItems, true);
                setViewVisible(getBinding().bodyFatItems, false);
            }
        });
        getBinding().bodyFatTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightSelected = false;
                getBinding().weightTab.setTextColor(getContext().getResources().getColor(R.color.unselected));
                getBinding().weightTabIndicator.setBackgroundColor(getContext().getResources().getColor(R.color.unselected));
                getBinding().bodyFatTab.setTextColor(selectedColor);
                getBinding().bodyFatTabIndicator.setBackgroundColor(selectedColor);
                setViewVisible(getBinding().weightTabIndicator, false);
                setViewVisible(getBinding().bodyFatTabIndicator, true);
                setViewVisible(getBinding().weightRulerPanel, false);
                setViewVisible(getBinding().weightRuler, false);
                setViewVisible(getBinding().bodyFatRulerPanel, true);
                setViewVisible(getBinding().bodyFatRuler, true);
                setViewVisible(getBinding().weightItems, false);
                setViewVisible(getBinding().bodyFatItems, true);
            }
        });
        boolean notShowBodyFatSetGoal = getIntent().getBooleanExtra(EXTRA_NOT_SHOW_BODY_FAT_GOAL, false);
        // Hides the panel and ruler only at start; the tab buttons still set their visibility when
        // clicked.
        if (notShowBodyFatSetGoal) {//不显示体脂设置目标
            getBinding().bodyFatRulerPanel.setVisibility(View.GONE);
            getBinding().bodyFatRuler.setVisibility(View.GONE);
        }
        // Logged on each initView, whichever tab opens.
        EventTracker.pageView(this, "set_weight_goal");

        // With no session user, userId stays 0, currentWeight and bodyFatGoal keep their defaults,
        // and the weight ruler starts at 60.
        UserModel currentUser = UserSession.INSTANCE.getCurrentUser();
        if (currentUser != null) {
            userId = currentUser.serverId;
            currentWeight = currentUser.weight;
            if (!TextUtils.isEmpty(currentUser.bodyfatGoal)) {
                // Float.valueOf throws NumberFormatException for non-numeric text; only emptiness
                // is checked first.
                bodyFatGoal = Float.valueOf(currentUser.bodyfatGoal);
            }
        }

        getTitleBar().setTitle(getContext().getResources().getString(R.string.goal_set));
        // The presenter gets this view before loadDeviceInfo, so results it delivers through
        // showItems have a target.
        goalPresenter = new SetGoalPresenter();
        goalPresenter.setView(this);
        unitLabel = UnitHelper.getWeightUnitLabel(this);
        goalPresenter.loadDeviceInfo(userId);
        //目标体重刻度尺设置start
        getBinding().weightRuler.setThemeColor(getThemeColor());
        // A missing user or a goal weight of 0 falls back to 60. goalValue is set to the same
        // start value, so saving without touching the ruler saves this value.
        float curr = currentUser == null || currentUser.goalWeight == 0f ? 60f : currentUser.goalWeight;
        getBinding().weightRuler.setInitialValue(curr);
        goalValue = curr;
        getBinding().weightRuler.setUnit(UnitHelper.getWeightUnitLabel(this));
        getBinding().weightRuler.updateScrollBounds();
        getBinding().weightRuler.setValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                // goalValue is kept in kilograms: the kg value rounded to one decimal, or the
                // pounds or stones the ruler shows converted back.
                if (UnitHelper.isKgUnit()) {
                    goalValue = UnitConverter.roundToOneDecimal(value);
                } else if (UnitHelper.isLbUnit()) {
                    goalValue = UnitConverter.lbToKg(value);
                } else {
                    goalValue = UnitConverter.stToKg(value);
                }
            }
        });
        // 目标体脂率刻度尺设置
        getBinding().bodyFatRuler.setUnit("%");
        getBinding().bodyFatRuler.setIsWeightUnit(false);
        getBinding().bodyFatRuler.setThemeColor(getThemeColor());
        // The body-fat ruler spans 5 to 75 percent and starts at 25, unless the user has a stored
        // goal that parses to a non-zero number.
        getBinding().bodyFatRuler.setStartValue(5.0f);
        getBinding().bodyFatRuler.setEndValue(75.0f);
        getBinding().bodyFatRuler.setDefaultValue(25);
        if (currentUser != null && !TextUtils.isEmpty(currentUser.bodyfatGoal) && Float.valueOf(currentUser.bodyfatGoal) != 0f) {
            getBinding().bodyFatRuler.setDefaultValue(Float.valueOf(currentUser.bodyfatGoal));
        }
        getBinding().bodyFatRuler.updateScrollBounds();
        getBinding().bodyFatRuler.setValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChanged(float value) {
                // Stores the value exactly as the ruler reports it, in percent, with no rounding.
                bodyFatGoal = value;
            }
        });
        //目标体脂刻度尺设置end
    }

    @Override
    public void initBinding() {
        // getBinding() holds views only after this runs, and every other method here reads its
        // views through it.
        setBinding(SetGoalBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_set_goal_activity;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // super.initListeners runs first. The save button then reaches saveGoal through
        // onSaveClick, which ignores the clicked view.
        getBinding().saveButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * Builds one goal from the active tab and passes it to the presenter along with
     * weightSelected. A weight goal takes goalValue and the weight from the latest weight record.
     * A body-fat goal takes bodyFatGoal and the body fat from the latest valid record. With no
     * record, the measured value is 0.
     */
    public void saveGoal() {
        UserGoalBean goalBean = new UserGoalBean();
        goalBean.timestamp = this.userId;
        if (weightSelected) {
            goalBean.targetWeight = goalValue;
            goalBean.goalType = 0;
            MeasuredData measuredDataModel = MeasuredDataRepository.INSTANCE.getLatestWeightRecord(userId);
            goalBean.currentWeight = measuredDataModel != null ? measuredDataModel.getWeight() : 0f;
        } else {
            goalBean.startWeight = bodyFatGoal;
            goalBean.goalStatus = 0;
            MeasuredData measuredDataModel = MeasuredDataRepository.INSTANCE.getLatestValidRecord(userId);
            goalBean.targetBodyFat = measuredDataModel != null ? measuredDataModel.getBodyfat() : 0f;
        }
        goalPresenter.saveGoal(goalBean, weightSelected);
    }

    /**
     * 发送设置目标广播并关闭页面
     */
    @Override
    public void onGoalSaved() {
        // Receivers registered on the local broadcaster for the action broadcast_set_goal get it
        // before this screen finishes.
        LocalBroadcaster.getInstance(this).sendBroadcast(new Intent("broadcast_set_goal"));
        finish();
    }
}
