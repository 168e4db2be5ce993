/* STAND-IN server (see StandInServer): its state, in memory. Rows are JSON objects in named tables, by id. */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    /** Session key to account id. */
    public final Map<String, String> sessions = new HashMap<>();
    private long nextId = 1000;

    /** The named table (created empty on first use), rows by id, in insertion order. */
    public Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Adds the row under a new id (also stored in the row as "id") and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        String id = String.valueOf(nextId++);
        row.addProperty("id", id);
        table(table).put(id, row);
        return row;
    }

    /** The first row of the table whose field equals value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table).values()) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) return row;
        }
        return null;
    }
}
