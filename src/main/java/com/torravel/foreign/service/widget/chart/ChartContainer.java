/*
 * Chart panel that inflates its layout, binds the chart and its labels, and acts as the chart's
 * listener. When the chart pages backward or forward, loadRange sorts items into dated slots for
 * the new window and notes an item lying beyond each end; the slots and that item then go back to
 * the chart. When the chart reports a selected point, showItem writes that point's value and date
 * into the labels. The fields dataType, timeType and items steer both paths.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravel.foreign.domain.utils.locale.DateUtil;
import com.torravel.foreign.domain.utils.number.UnitConverter;
import com.torravel.foreign.domain.utils.prefs.SpHelper;
import com.torravel.foreign.measure.MeasureUnit;
import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.torravel.foreign.service.utils.ChartPositions;
import com.torravel.foreign.service.data.model.ChartIndex;
import com.torravel.foreign.service.data.model.ChartItem;
import com.torravel.foreign.service.data.model.TimeType;
import com.dravanex.tormenix.R;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ChartContainer extends RelativeLayout implements ChartView.ChartListener {

    @Bind(R.id.timeTypeTv)
    HasBgButton timeTypeTv;
    @Bind(R.id.valueTv)
    TextView valueTv;
    @Bind(R.id.typeTv)
    TextView typeTv;
    @Bind(R.id.chartView)
    ChartView chartView;
    @Bind(R.id.dateTv)
    TextView dateTv;

    ChartItem prev;
    ChartItem[] datas;
    ChartItem next;

    Date startDate;
    Date endDate;

    ChartIndex dataType;
    TimeType timeType;
    Context context;
    SpHelper settings = SpHelper.getInstance();
    List<ChartItem> items;

    public ChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.chart_container_view, this, true);
        ButterKnife.bind(this, view);

        timeTypeTv.setColors(-1, -1, 0);

        // From here on the chart drives this container through showItem, showPrevious and
        // showNext.
        chartView.setListener(this);

    }

    // 将 items 按位置放入 datas,并记录范围前后的数据
    private void loadRange(Date startDate, Date endDate, int cycle) {
        this.startDate = startDate;
        this.endDate = endDate;
        prev = null;
        next = null;
        // There are cycle * 6 slots; both callers pass 1, which gives six. A slot stays null when
        // no item lands in it.
        datas = new ChartItem[cycle * 6];
        if (items != null) {
            for (ChartItem item : items) {
                // placeItem returns false at the first item dated before the range, which ends the
                // loop, so no later items are examined.
                if (!placeItem(item)) {
                    break;
                }
            }
        }

        String dateString = "";
        // timeType must be non-null here, because switching on a null enum throws
        // NullPointerException. Only WEEK shows a date, startDate plus six days; every other type
        // clears the label.
        switch (timeType){
            case WEEK:
                dateString = DateUtil.formatDate(DateUtil.addDays(startDate, 6));
                break;
            default:
                break;
        }

        dateTv.setText(dateString);

    }

    public ChartItem[] getDatas() {
        return datas;
    }

    public ChartItem getPrev() {
        return prev;
    }

    public ChartItem getNext() {
        return next;
    }

    /**
     * The slot index comes from the item's date measured against startDate. At or past the end,
     * the item becomes next, and a later such item replaces it. Below zero, it becomes prev.
     * Otherwise it fills its slot only if the slot is empty, so the first item to reach a slot
     * keeps it.
     */
    private boolean placeItem(ChartItem item) {
        int index = ChartPositions.indexOf(startDate, item.getDate(), timeType);
        if (index >= datas.length) {
            next = item;
        } else if (index < 0) {
            prev = item;
            return false;
        } else {
            if (datas[index] == null) {
                ChartItem validItem = item;
                // Items with a negative value for dataType are skipped by following getNextItem,
                // and the slot is stored as null if that chain runs out. For example, values of -1
                // and then 60.2 put the 60.2 item in the slot.
                while (validItem != null && validItem.getValue(dataType) < 0) {
                    validItem = validItem.getNextItem(timeType);
                }
                datas[index] = validItem;
            }
        }

        return true;
    }

    @Override
    public void showItem(ChartPoint selected) {
        String valueText = "";
        String dateText = "";
        // 显示点击样本点的数据
        if (selected != null) {
            if (dataType != ChartIndex.WEIGHT) {
                float value = selected.item.getValue(dataType);
                valueText = UnitConverter.format(value) + dataType.getUnit();
            } else {
                // The unit_weight preference defaults to 1. A value of 1 shows kg, 2 converts to
                // lb, and any other value is handed to formatWeight with the current MeasureUnit.
                // Values below 100 use the precise formatter, so 72.5 kg goes through
                // formatPrecise while 105 lb goes through format.
                int units = settings.getInt("unit_weight", 1, true);
                float kg = selected.item.getValue(ChartIndex.WEIGHT);
                if (units == 1) {
                    valueText = (kg < 100 ? UnitConverter.formatPrecise(kg) : UnitConverter.format(kg)) + "kg";
                } else if (units == 2) {
                    float lbs = UnitConverter.kgToLb(kg);
                    valueText = (lbs < 100 ? UnitConverter.formatPrecise(lbs) : UnitConverter.format(lbs)) + "lb";
                } else {
                    valueText = UnitConverter.formatWeight(kg, MeasureUnit.getCurrentUnit());
                }
            }
            dateText = DateUtil.formatDate(selected.item.getDate());
        }

        valueTv.setText(valueText);
        dateTv.setText(dateText);
    }

    @Override
    public void showPrevious(Date startDate, Date endDate) {
        loadRange(startDate, endDate, 1);
        chartView.showPreviousData(datas, prev);
    }

    @Override
    public void showNext(Date startDate, Date endDate) {
        loadRange(startDate, endDate, 1);
        chartView.showNextData(datas, next);
    }



}
