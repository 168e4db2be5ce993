package user;

/**
 * A user's answer to the terms of use (a row of USER_TERMS): who, whether they agreed, when
 * (milliseconds), and whether the answer has been uploaded (1) or is still pending.
 */
public class UserTerms {

    private Long id;
    private Long userId;
    private boolean is_agree;
    private Long timeStamp;
    private Integer uploadStatus;

    public UserTerms() {
    }

    public UserTerms(Long id, Long userId, boolean is_agree, Long timeStamp, Integer uploadStatus) {
        this.id = id;
        this.userId = userId;
        this.is_agree = is_agree;
        this.timeStamp = timeStamp;
        this.uploadStatus = uploadStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public boolean getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(boolean is_agree) {
        this.is_agree = is_agree;
    }

    /** Same as {@link #getIs_agree()}. */
    public boolean isAgree() {
        return is_agree;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /** Same as {@link #getTimeStamp()}. */
    public Long getTimestamp() {
        return timeStamp;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
