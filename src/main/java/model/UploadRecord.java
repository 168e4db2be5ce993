/*
 * Carries one upload record as a mutable bean. Gson maps the snake_case keys user_id, is_agree,
 * time_stamp and upload_status onto the camelCase fields, and id keeps its own name as its key.
 * Every field is boxed, so a key missing from the JSON leaves that field null.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class UploadRecord {
    private Long id;

    @SerializedName("user_id") private Long userId;
    @SerializedName("is_agree") private Boolean isAgree;
    @SerializedName("time_stamp") private Long timeStamp;
    @SerializedName("upload_status") private Integer uploadStatus;

    /**
     * Gson uses this constructor when deserializing, so every field starts null.
     */
    public UploadRecord() {
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsAgree() {
        return isAgree;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public Long getUserId() {
        return userId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAgree(Boolean isAgree) {
        this.isAgree = isAgree;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Stores each argument as given, nulls included, with no checks.
     */
    public UploadRecord(Long id, Long userId, Boolean isAgree, Long timeStamp,
            Integer uploadStatus) {
        this.id = id;
        this.userId = userId;
        this.isAgree = isAgree;
        this.timeStamp = timeStamp;
        this.uploadStatus = uploadStatus;
    }
}
