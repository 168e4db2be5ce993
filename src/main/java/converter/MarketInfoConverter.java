package converter;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tormenix.app.system.model.DeviceMarketInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's "market_comments" entries ({title, banner, jump_link, model}) into
 * {@link DeviceMarketInfo}s; a missing or null key gives a null field.
 */
public class MarketInfoConverter {

    public List<DeviceMarketInfo> toMarketInfoList(JsonArray array) {
        List<DeviceMarketInfo> list = new ArrayList<>();
        if (array == null) return list;
        for (JsonElement element : array) {
            if (element == null || !element.isJsonObject()) continue;
            JsonObject o = element.getAsJsonObject();
            list.add(new DeviceMarketInfo(string(o, "title"), string(o, "banner"),
                    string(o, "jump_link"), string(o, "model")));
        }
        return list;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
