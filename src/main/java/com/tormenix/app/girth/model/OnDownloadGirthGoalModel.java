package com.tormenix.app.girth.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The girth goals the server lists for a user (JSON key girth_goals).
 */
public class OnDownloadGirthGoalModel {

    @SerializedName("girth_goals")
    private ArrayList<GirthGoalsBean> girthGoals;

    public ArrayList<GirthGoalsBean> getGirthGoals() {
        return girthGoals == null ? new ArrayList<GirthGoalsBean>() : girthGoals;
    }

    public void setGirthGoals(ArrayList<GirthGoalsBean> girthGoals) {
        this.girthGoals = girthGoals;
    }

    /** One goal as the server lists it: the stored goal's fields (girth.GirthGoal) under the same keys. */
    public static class GirthGoalsBean extends girth.GirthGoal {
    }
}
