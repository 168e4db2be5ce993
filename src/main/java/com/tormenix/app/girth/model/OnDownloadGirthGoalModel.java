package com.tormenix.app.girth.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The girth goals the server lists for a user (JSON key girth_goals), each in the shape they are
 * uploaded in.
 */
public class OnDownloadGirthGoalModel {

    @SerializedName("girth_goals")
    private ArrayList<OnUploadGirthGoalModel> girthGoals;

    public ArrayList<OnUploadGirthGoalModel> getGirthGoals() {
        return girthGoals;
    }

    public void setGirthGoals(ArrayList<OnUploadGirthGoalModel> girthGoals) {
        this.girthGoals = girthGoals;
    }
}
