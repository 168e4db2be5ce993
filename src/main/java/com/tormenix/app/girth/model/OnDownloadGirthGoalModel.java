package com.tormenix.app.girth.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The girth goals the server lists for a user (JSON key girth_goals), with the fields of the goal
 * upload plus the server's goal id.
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

    /** One stored goal: times in seconds, values with their unit codes. */
    public static class GirthGoalsBean {
        @SerializedName("girth_goal_id")
        private long girthGoalId;
        @SerializedName("user_id")
        private long userId;
        @SerializedName("girth_type")
        private String girthType;
        @SerializedName("setup_goal_at")
        private long setupGoalAt;
        @SerializedName("goal_value")
        private float goalValue;
        @SerializedName("goal_unit")
        private int goalUnit;
        @SerializedName("initial_value")
        private float initialValue;
        @SerializedName("initial_unit")
        private int initialUnit;
        @SerializedName("finish_goal_at")
        private long finishGoalAt;
        @SerializedName("finish_value")
        private float finishValue;
        @SerializedName("finish_unit")
        private int finishUnit;

        public long getGirthGoalId() {
            return girthGoalId;
        }

        public long getUserId() {
            return userId;
        }

        public String getGirthType() {
            return girthType;
        }

        public long getSetupGoalAt() {
            return setupGoalAt;
        }

        public float getGoalValue() {
            return goalValue;
        }

        public int getGoalUnit() {
            return goalUnit;
        }

        public float getInitialValue() {
            return initialValue;
        }

        public int getInitialUnit() {
            return initialUnit;
        }

        public long getFinishGoalAt() {
            return finishGoalAt;
        }

        public float getFinishValue() {
            return finishValue;
        }

        public int getFinishUnit() {
            return finishUnit;
        }
    }
}
