package devicequery;

import com.google.gson.annotations.SerializedName;

/**
 * One scale name and internal model pair with no local device info, as sent to the server's
 * device model query together with the time stamp of the info already held (0 for none).
 */
public class UnrecognizedDevice {
    @SerializedName("scale_name")
    public final String scaleName;
    @SerializedName("internal_model")
    public final String internalModel;
    @SerializedName("updated_stamp")
    public final long updatedStamp;

    public UnrecognizedDevice(String scaleName, String internalModel, long updatedStamp) {
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.updatedStamp = updatedStamp;
    }
}
