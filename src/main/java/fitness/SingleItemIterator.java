/*
 * Iterator over exactly one element. The first next returns the stored object, even if it is null,
 * and sets DeviceInfoDataC; after that hasNext is false and next throws NoSuchElementException.
 */
package fitness;

import java.util.NoSuchElementException;

final class SingleItemIterator extends UnmodifiableIterator {
    final Object DeviceInfoData;
    boolean DeviceInfoDataC;

    SingleItemIterator(Object obj) {
        this.DeviceInfoData = obj;
    }

    @Override
    public final boolean hasNext() {
        return !this.DeviceInfoDataC;
    }

    @Override
    public final Object next() {
        if (this.DeviceInfoDataC) {
            throw new NoSuchElementException();
        }
        this.DeviceInfoDataC = true;
        return this.DeviceInfoData;
    }
}
