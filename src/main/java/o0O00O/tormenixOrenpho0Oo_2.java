package o0O00O;

/**
 * The emitter handed to a {@link tormenixO00oOoOo_2}: onNext for each item, then onComplete or
 * onError.
 */
public interface tormenixOrenpho0Oo_2<T> extends Emitter<T> {

    /**
     * The subscriber's RxJava emitter under this name.
     */
    static <T> tormenixOrenpho0Oo_2<T> of(final io.reactivex.Emitter<T> emitter) {
        return new tormenixOrenpho0Oo_2<T>() {
            @Override
            public void onNext(T value) {
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        };
    }
}
