/*
 * Stateless class with only a no-argument constructor, accepted by ScaleManager.
 */
package manager;

public class ScaleBase {

    public ScaleBase() {

    }
}
