package base;

import com.google.gson.JsonObject;

/**
 * Turns one server JSON object into a T (null when the object does not describe one).
 */
public abstract class BaseParser<T> {

    public abstract T parse(JsonObject jsonObject);
}
