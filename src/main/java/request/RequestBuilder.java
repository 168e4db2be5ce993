package request;

import com.google.gson.Gson;

import java.util.Collections;

import devicequery.UnrecognizedDevice;

/**
 * Builds the JSON bodies of the device model query: a list of scale name, internal model and
 * time stamp entries.
 */
public class RequestBuilder {
    public static final RequestBuilder builder = new RequestBuilder();

    private final Gson gson = new Gson();

    public String toJson(Object body) {
        return gson.toJson(body);
    }

    /** The query body for one device. */
    public String buildDeviceInfoQuery(String scaleName, String internalModel, long updatedStamp) {
        return toJson(Collections.singletonList(new UnrecognizedDevice(scaleName, internalModel, updatedStamp)));
    }
}
