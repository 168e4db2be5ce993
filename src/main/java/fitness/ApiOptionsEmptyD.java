/*
 * Final class with no members of its own that implements fitness.api.FitnessMarkerD.
 */
package fitness;

import fitness.api.FitnessMarkerD;

public final class ApiOptionsEmptyD implements FitnessMarkerD {

}
