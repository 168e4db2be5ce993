/*
 * Holds one stored reading as public fields (weight, two resistance values, heart rate and time)
 * together with lists of MeasuredDataModel and UserModel entries.
 */
package com.tormenix.app.measure.model.ble;

import com.tormenix.app.measure.model.MeasuredDataModel;
import com.tormenix.app.user.model.UserModel;

import java.util.Date;
import java.util.List;

public class StorageDataItem {
    public float weight;
    public int resistance;
    public int resistance500;
    public int heartRate;
    public Date date;
    public List<MeasuredDataModel> measuredDatas;
    public List<UserModel> appropriateUsers;

}
