/*
 * Declares no methods. BaseScanner.getScanConfig returns this type, and returns null in the base
 * class.
 */
package scanner;

public interface ScanConfig {

}
