package chartdata;

/** Picks which of a chart entry's values the service chart plots (weight, body fat, ...). */
public interface ValueSelector {
    float select(DataEntry entry);
}
