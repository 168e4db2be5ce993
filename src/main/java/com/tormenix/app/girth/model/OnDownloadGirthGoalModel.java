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

    /** One goal as the server lists it. */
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

        public void setGirthGoalId(long girthGoalId) {
            this.girthGoalId = girthGoalId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getGirthType() {
            return girthType;
        }

        public void setGirthType(String girthType) {
            this.girthType = girthType;
        }

        public long getSetupGoalAt() {
            return setupGoalAt;
        }

        public void setSetupGoalAt(long setupGoalAt) {
            this.setupGoalAt = setupGoalAt;
        }

        public float getGoalValue() {
            return goalValue;
        }

        public void setGoalValue(float goalValue) {
            this.goalValue = goalValue;
        }

        public int getGoalUnit() {
            return goalUnit;
        }

        public void setGoalUnit(int goalUnit) {
            this.goalUnit = goalUnit;
        }

        public float getInitialValue() {
            return initialValue;
        }

        public void setInitialValue(float initialValue) {
            this.initialValue = initialValue;
        }

        public int getInitialUnit() {
            return initialUnit;
        }

        public void setInitialUnit(int initialUnit) {
            this.initialUnit = initialUnit;
        }

        public long getFinishGoalAt() {
            return finishGoalAt;
        }

        public void setFinishGoalAt(long finishGoalAt) {
            this.finishGoalAt = finishGoalAt;
        }

        public float getFinishValue() {
            return finishValue;
        }

        public void setFinishValue(float finishValue) {
            this.finishValue = finishValue;
        }

        public int getFinishUnit() {
            return finishUnit;
        }

        public void setFinishUnit(int finishUnit) {
            this.finishUnit = finishUnit;
        }
    }
}
