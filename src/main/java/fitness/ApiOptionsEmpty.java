/*
 * Final class with no members of its own that implements fitness.api.FitnessMarkerB.
 */
package fitness;

import fitness.api.FitnessMarkerB;

public final class ApiOptionsEmpty implements FitnessMarkerB {

}
