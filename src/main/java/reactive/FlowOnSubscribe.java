/*
 * Declares one callback, subscribe, which is handed a FlowEmitter of T.
 */
package reactive;

public interface FlowOnSubscribe<T> {

    void subscribe(FlowEmitter<T> emitter);

}
