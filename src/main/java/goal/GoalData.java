package goal;

import com.tormenix.app.measure.model.MeasuredDataModel;

import java.util.List;

/**
 * What the goal screen shows: the latest measurement and the ruler items (weight, body fat) of the
 * scale that took it.
 */
public class GoalData {

    public MeasuredDataModel measurement;

    public List<RulerItem> items;

    public GoalData(MeasuredDataModel measurement, List<RulerItem> items) {
        this.measurement = measurement;
        this.items = items;
    }
}
