package fitness.api;

/** Parameter tag of the FitnessOptions constructor. */
public final class OptionsTag {
}
