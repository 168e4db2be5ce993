package converter;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a stored row (S) into the model the screens use (T); a list row by row.
 */
public abstract class ModelConverter<T, S> {

    public abstract T convert(S source);

    public T toModel(S source) {
        return convert(source);
    }

    /** A null list gives an empty one. */
    public List<T> toModels(List<S> sources) {
        List<T> models = new ArrayList<>();
        if (sources != null) {
            for (S source : sources) {
                models.add(convert(source));
            }
        }
        return models;
    }
}
