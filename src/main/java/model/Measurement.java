package model;

import java.util.Date;

import constant.MeasureType;

/** One measurement as a chart point shows it: a value per measure type and when it was taken. */
public interface Measurement {

    /** The value of [type] in this measurement; negative when it has none. */
    float getValue(MeasureType type);

    Date getDate();
}
