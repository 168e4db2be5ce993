package device;

/**
 * The scale models known to the app. The goal screen only holds one; it reads the device through
 * DeviceRepository.
 */
public class ScaleRepository {
}
