package reactive;

/**
 * Gets elements through onNext and the end or failure through onComplete or onError.
 */
public interface FlowSubscriber<T> {
    /**
     * Called when all elements have been delivered.
     */
    void onComplete();

    /**
     * Called when an error occurred.
     * @param t the error
     */
    void onError(Throwable t);

    /**
     * Called with the next element.
     * @param value the element
     */
    void onNext(T value);
}
