package ble;

/**
 * Base of the BLE library's device facades, whose static entry points start and end a device's
 * connection service; it adds no members of its own.
 */
public abstract class BaseFacade {
}
