/*
 * Final class with no members of its own that implements fitness.api.FitnessMarkerE.
 */
package fitness;

import fitness.api.FitnessMarkerE;

public final class ApiOptionsEmptyB implements FitnessMarkerE {

}
