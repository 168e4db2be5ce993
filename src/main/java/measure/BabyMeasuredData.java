package measure;

/**
 * One baby growth record, a row of the BABY_MEASURED_DATA table: weight, height and head girth
 * (headline) at recordTimestamp. state marks whether the row is synced with the server.
 */
public class BabyMeasuredData {
    private Long id;
    private Long growthRecordId;
    private Long userId;
    private Long timestamp;
    private Long recordTimestamp;
    private String picture;
    private Float weight;
    private Float height;
    private Float headline;
    private Integer onlineType;
    private String mac;
    private Integer state;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGrowthRecordId() {
        return growthRecordId;
    }

    public void setGrowthRecordId(Long growthRecordId) {
        this.growthRecordId = growthRecordId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getRecordTimestamp() {
        return recordTimestamp;
    }

    public void setRecordTimestamp(Long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    /** The same fields under the table's column-style names (growth_record_id, record_timestamp). */
    public Long getGrowth_record_id() {
        return growthRecordId;
    }

    public void setGrowth_record_id(Long growthRecordId) {
        this.growthRecordId = growthRecordId;
    }

    public Long getRecord_timestamp() {
        return recordTimestamp;
    }

    public void setRecord_timestamp(Long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getHeadline() {
        return headline;
    }

    public void setHeadline(Float headline) {
        this.headline = headline;
    }

    public Integer getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(Integer onlineType) {
        this.onlineType = onlineType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /** The online type under its sync name: 1 for a record that came from the server, 0 for one made here. */
    public Integer getSyncFlag() {
        return onlineType;
    }

    public void setSyncFlag(Integer syncFlag) {
        this.onlineType = syncFlag;
    }

    /** The state under its upload name: 0 waiting for upload, 1 on the server, -1 deleted. */
    public Integer getUploadStatus() {
        return state;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.state = uploadStatus;
    }
}
