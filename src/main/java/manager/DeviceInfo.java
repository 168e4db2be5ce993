/*
 * Marker type for device information; it declares no methods.
 */
package manager;

public interface DeviceInfo {
}
