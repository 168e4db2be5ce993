/*
 * Builds DeviceMarketInfo objects from Gson JSON trees, reading any date fields in the yyyy-MM-dd
 * HH:mm:ss pattern; parseList runs each array element through parse and keeps the array order.
 */
package parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.tormenix.app.system.model.DeviceMarketInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceMarketInfoParser {

    private Gson gson;

    public DeviceMarketInfoParser() {
       gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss") .create();
    }

    public DeviceMarketInfo parse(JsonElement json) {
        return gson.fromJson(json, DeviceMarketInfo.class);
    }


    public List<DeviceMarketInfo> parseList(JsonArray jsonArray) {
        // Sized to the array up front; a JSON null element becomes a null entry in the list.
        List<DeviceMarketInfo> list = new ArrayList<>(jsonArray.size());
        for (JsonElement jsonElement : jsonArray) {
            list.add(parse(jsonElement));
        }

        return list;
    }
}
