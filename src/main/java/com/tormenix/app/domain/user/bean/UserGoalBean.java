package com.tormenix.app.domain.user.bean;

/**
 * A goal being set for one user. The field names are the app's own: timestamp holds the user's
 * key; for a weight goal targetWeight/currentWeight/goalType are the goal weight, the initial
 * weight and its reached flag; for a body-fat goal startWeight/targetBodyFat/goalStatus are the
 * body-fat goal, the initial body fat and its reached flag.
 */
public class UserGoalBean {
    public long timestamp;
    public float targetWeight;
    public float currentWeight;
    public int goalType;
    public float startWeight;
    public float targetBodyFat;
    public int goalStatus;
}
