/*
 * Turns Gson JSON trees into MeasureRecord objects, with date fields read in the "yyyy-MM-dd
 * HH:mm:ss" pattern. parse deserializes one element and then sets version 2. parseList applies
 * parse to each array element in order.
 */
package parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import model.MeasureRecord;

public class GsonParser {

    private Gson gson;

    public GsonParser() {
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    public MeasureRecord parse(JsonElement element) {
        MeasureRecord r = gson.fromJson(element, MeasureRecord.class);
        // Set after deserialization, so any version value present in the JSON is overwritten with
        // 2.
        r.setVersion(2);
        return r;
    }

    public List<MeasureRecord> parseList(JsonArray jsonArray) {
        List<MeasureRecord> result = new ArrayList<>(jsonArray.size());
        for (JsonElement element : jsonArray) {
            result.add(parse(element));
        }
        return result;
    }
}
