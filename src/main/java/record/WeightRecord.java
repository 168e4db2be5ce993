package record;

/** One stored weighing as the voice report reads it: the weight in kg. */
public class WeightRecord {

    private final float weight;

    public WeightRecord(float weight) {
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }
}
