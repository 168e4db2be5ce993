/*
 * Abstract publisher base whose instance methods wrap this source in a buffer, drop or latest
 * operator and pass each through onAssembly before returning it. The shared buffer size is read
 * once from a system property when the class initialises, and buffer() falls back to it.
 */
package reactive;

import static plugins.AssemblyHooks.onAssembly;

import internal.ArgChecks;
import internal.Callbacks;
import operators.FlowableBuffer;
import operators.FlowableDrop;
import operators.FlowableLatest;

public abstract class Flowable<T> implements streams.FlowPublisher<T> {

    /**
     * The default internal buffer size, at least 16.
     * <p>
     * Use system parameter {@code rx2.buffer-size} to override
     * this default globally.
     */
    static final int BUFFER_SIZE;

    public static int bufferSize() {
        return BUFFER_SIZE;
    }

    public final Flowable<T> buffer(int bufferSize, boolean restore, boolean bufferSupplier) {
        ArgChecks.verifyPositive(bufferSize, "bufferSize");
        return onAssembly(new FlowableBuffer<>(this, bufferSize, bufferSupplier, restore, Callbacks.EMPTY));
    }

    public final Flowable<T> buffer() {
        return buffer(bufferSize(), false, true);
    }

    public final Flowable<T> onBackpressureDrop() {
        return onAssembly(new FlowableDrop<>(this));
    }

    public final Flowable<T> onBackpressureLatest() {
        return onAssembly(new FlowableLatest<>(this));
    }

    static {
        // An unset or unparseable property gives 128, a value of 8 is raised to 16, and 256 stays
        // 256.
        BUFFER_SIZE = Math.max(16, Integer.getInteger("rx2.buffer-size", 128));
    }

}
