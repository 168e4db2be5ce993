package com.tormenix.app.girth.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of girths/list_girth.json: the girth records changed since the last download, the ids of
 * records deleted on the server, and the time to send as last_updated_at next time. Missing keys
 * give empty lists and 0.
 */
public class OnDownloadGirthModel {

    @SerializedName("girths")
    private List<OnGirthModel> girths;

    @SerializedName("deleted_girth_ids")
    private List<Long> deletedGirthIds;

    @SerializedName("last_updated_at")
    private long lastUpdatedAt;

    public List<OnGirthModel> getGirths() {
        return girths == null ? new ArrayList<OnGirthModel>() : girths;
    }

    public List<Long> getDeletedGirthIds() {
        return deletedGirthIds == null ? new ArrayList<Long>() : deletedGirthIds;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }
}
