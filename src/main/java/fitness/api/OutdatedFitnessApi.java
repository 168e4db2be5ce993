/*
 * Deprecated marker interface. It declares no methods and no constants.
 */
package fitness.api;

@Deprecated
public interface OutdatedFitnessApi {
}
