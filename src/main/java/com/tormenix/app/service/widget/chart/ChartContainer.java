/*
 * Hosts the chart and its label views and answers the chart's callbacks. When the chart moves to a
 * previous or next range, updateRange sorts the measurement list into a fixed array of slots
 * counted from the range start. It also notes the nearest measurement on each side outside the
 * range, then hands the array and that neighbour back to ChartView. A point selection fills the
 * value and date labels, and a null selection clears them.
 */
package com.tormenix.app.service.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormenix.app.R;
import com.tormenix.app.other.widget.custombtntextview.HasBgButton;

import java.util.Date;
import java.util.List;

import locale.LocaleUtils;

import settings.UnitSettings;

import dates.DateUtils;

import model.Measurement;
import model.MeasureType;
import model.TimeType;

import format.WeightFormat;

import prefs.SpStore;

public class ChartContainer extends RelativeLayout implements ChartView.ChartListener {
    HasBgButton timeTypeButton;
    TextView typeView, dateView, valueView;

    ChartView chartView;
    Context context;
    List<Measurement> items;
    TimeType timeType;
    Date startDate, endDate;
    Measurement prev, next;
    Measurement[] datas;
    MeasureType weightType;
    SpStore prefs = SpStore.getInstance();

    public ChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.chart_container_view, this, true);
        bindViews(view);
        timeTypeButton.setBgColors(0xffffffff, 0xffffffff, 0);
        // Registering here routes the range and point callbacks below back into this container.
        chartView.setListener(this);
    }

    private void bindViews(View view) {
        timeTypeButton = (HasBgButton) view.findViewById(R.id.timeTypeTv);
        valueView = (TextView) view.findViewById(R.id.valueTv);
        typeView = (TextView) view.findViewById(R.id.typeTv);
        dateView = (TextView) view.findViewById(R.id.dateTv);
        chartView = (ChartView) view.findViewById(R.id.chartView);
    }


    /**
     * Rebuilds datas with preRange * 6 slots, so 6 when the range callbacks pass 1. prev and next
     * are reset first, so a stale neighbour never survives a range change. Only WEEK gets a date
     * label, the range's last day (start + 6 days); every other time type clears the label to an
     * empty string.
     */
    private void updateRange(Date startDate, Date endDate, int preRange) {
        this.startDate = startDate;
        this.endDate = endDate;
        prev = null;
        next = null;
        int num = preRange * 6;

        datas = new Measurement[num];
        if (items != null) {
            for (Measurement entity : items) {
                // The loop stops at the first item that falls before startDate.
                if (!placeItem(entity)) {
                    break;
                }
            }
        }

        String dateStr = "";
        switch (timeType) {
            case WEEK:
                Date lastDay = LocaleUtils.addDays(startDate, 6);
                dateStr = LocaleUtils.formatShortDate(lastDay);
                break;
        }

        dateView.setText(dateStr);
    }

    /**
     * Returns false only for an item before the range, which ends the caller's loop. An item past
     * the last slot (index 6 of 6 slots, say) overwrites next and the loop goes on, so next ends
     * as the last such item in list order. The first item mapped to a slot wins, and later ones
     * for that slot are ignored.
     */
    private boolean placeItem(Measurement entity) {
        int index = DateUtils.indexOfDate(startDate, entity.getDate(), timeType);
        if (index >= datas.length) {
            next = entity;
            return true;
        }
        if (index < 0) {
            prev = entity;
            return false;
        }

        if (datas[index] == null) {
            Measurement point = entity;
            // A negative value for weightType counts as no reading, so the walk follows
            // getNeighbor until a non-negative value turns up. If it runs out, the slot stays
            // null.
            while (point != null && point.getValue(weightType) < 0) {
                point = point.getNeighbor(timeType);
            }
            datas[index] = point;
        }
        return true;
    }

    public Measurement[] getDatas() {
        return datas;
    }

    public Measurement getNext() {
        return next;
    }

    public Measurement getPrev() {
        return prev;
    }

    @Override
    public void onPrevRange(Date startDate, Date endDate) {
        updateRange(startDate, endDate, 1);
        chartView.setPrevData(datas, prev);
    }

    @Override
    public void onNextRange(Date startDate, Date endDate) {
        updateRange(startDate, endDate, 1);
        chartView.setNextData(datas, next);
    }

    @Override
    public void onPointSelected(ChartPoint point) {

        String time;
        String value;
        if (point != null) {
            // Non-weight types print the formatted value followed by the type's own unit.
            if (weightType != MeasureType.WEIGHT) {
                value = WeightFormat.formatValue(point.record.getValue(weightType));
                value += weightType.getUnit();
            } else {
                // Unit preference defaults to 1: 1 shows kilograms, 2 converts to pounds, and any
                // other value uses formatWeight with the decimal setting. For kg and lb, values
                // under 100 are rounded to one decimal, and larger ones use formatValue.
                int unit = prefs.getInt("unit_weight", 1, true);
                float weight = point.record.getValue(weightType);
                if (unit == 1) {
                    if (weight < 100) {
                        value = WeightFormat.roundToOneDecimal(weight) + "kg";
                    } else {
                        value = WeightFormat.formatValue(weight) + "kg";
                    }
                } else if (unit == 2) {
                    if (WeightFormat.kgToPounds(weight) < 100) {
                        value = WeightFormat.roundToOneDecimal(WeightFormat.kgToPounds(weight)) + "lb";
                    } else {
                        value = WeightFormat.formatValue(WeightFormat.kgToPounds(weight)) + "lb";
                    }
                } else {
                    value = WeightFormat.formatWeight(weight, UnitSettings.getDecimals());
                }
            }
            time = LocaleUtils.formatShortDate(point.record.getDate());
        } else {
            time = value = "";
        }
        valueView.setText(value);
        dateView.setText(time);
    }
}
