/*
 * A final class that declares no fields, constructors or methods.
 */
package helper;

public final class DeviceHelper {
}
