package fitness.api;

/** Parameter tag of the FitnessOptions.Builder constructor. */
public final class BuilderTag {
}
