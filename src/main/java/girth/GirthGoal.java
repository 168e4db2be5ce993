/*
 * Holds one girth goal as a plain data object whose private fields Gson maps to and from the JSON
 * keys given by each @SerializedName. A goal records a starting value, a target value and a
 * finishing value, each paired with its own integer unit code, plus setup and finish times and a
 * status. No method validates, converts or links fields, and each getter and setter reads or
 * writes exactly one field, so keeping values and units consistent is up to the caller.
 */
package girth;

import com.google.gson.annotations.SerializedName;

public class GirthGoal {

    @SerializedName("")
    private Long id;
    @SerializedName("girth_goal_id")
    private Long girthGoalId;
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("girth_type")
    private String girthType;
    /**
     * Boxed Long, so it is null until set; setupGoalAt and finishGoalAt are stored separately, and
     * nothing checks that the finish comes after the setup.
     */
    @SerializedName("setup_goal_at")
    private Long setupGoalAt;
    /**
     * goalValue can be compared with initialValue or finishValue only when their unit codes match,
     * since nothing here converts between units.
     */
    @SerializedName("goal_value")
    private Float goalValue;
    @SerializedName("goal_unit")
    private Integer goalUnit;
    @SerializedName("initial_value")
    private Float initialValue;
    @SerializedName("initial_unit")
    private  Integer initialUnit;
    @SerializedName("finish_goal_at")
    private Long finishGoalAt;
    @SerializedName("finish_value")
    private Float finishValue;
    @SerializedName("finish_unit")
    private Integer finishUnit;
    @SerializedName("status")
    private Integer status;

    /**
     * Leaves every field null, which is the state Gson starts from before it fills the fields
     * present in the JSON; keys absent from the JSON stay null.
     */
    public GirthGoal() {
    }

    public Long getFinishGoalAt() {
        return finishGoalAt;
    }

    public void setGoalValue(Float goalValue) {
        this.goalValue = goalValue;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setInitialUnit(Integer initialUnit) {
        this.initialUnit = initialUnit;
    }

    public void setInitialValue(Float initialValue) {
        this.initialValue = initialValue;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSetupGoalAt(Long setupGoalAt) {
        this.setupGoalAt = setupGoalAt;
    }

    public Integer getFinishUnit() {
        return finishUnit;
    }

    public Long getGirthGoalId() {
        return girthGoalId;
    }

    public Float getFinishValue() {
        return finishValue;
    }

    public String getGirthType() {
        return girthType;
    }

    public Integer getGoalUnit() {
        return goalUnit;
    }

    public Float getGoalValue() {
        return goalValue;
    }

    public Long getId() {
        return id;
    }

    public Float getInitialValue() {
        return initialValue;
    }

    public Integer getInitialUnit() {
        return initialUnit;
    }

    public Long getSetupGoalAt() {
        return setupGoalAt;
    }

    public Integer getStatus() {
        return status;
    }

    public void setFinishGoalAt(Long finishGoalAt) {
        this.finishGoalAt = finishGoalAt;
    }

    public void setFinishUnit(Integer finishUnit) {
        this.finishUnit = finishUnit;
    }

    public void setFinishValue(Float finishValue) {
        this.finishValue = finishValue;
    }

    public void setGirthGoalId(Long girthGoalId) {
        this.girthGoalId = girthGoalId;
    }

    public void setGirthType(String girthType) {
        this.girthType = girthType;
    }

    public void setGoalUnit(Integer goalUnit) {
        this.goalUnit = goalUnit;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Assigns the 13 arguments by position with no checks; the first three are all Long, so
     * swapping id, girthGoalId and userId compiles silently.
     */
    public GirthGoal(Long id, Long girthGoalId, Long userId, String girthType, Long setupGoalAt, Float goalValue, Integer goalUnit, Float initialValue, Integer initialUnit, Long finishGoalAt, Float finishValue, Integer finishUnit, Integer status) {
        this.id = id;
        this.girthGoalId = girthGoalId;
        this.userId = userId;
        this.girthType = girthType;
        this.setupGoalAt = setupGoalAt;
        this.goalValue = goalValue;
        this.goalUnit = goalUnit;
        this.initialValue = initialValue;
        this.initialUnit = initialUnit;
        this.finishGoalAt = finishGoalAt;
        this.finishValue = finishValue;
        this.finishUnit = finishUnit;
        this.status = status;
    }
}
