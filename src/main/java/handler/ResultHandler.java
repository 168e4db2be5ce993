package handler;

/** Runs on a successful result before it is passed on. */
public interface ResultHandler<T> {
    void handle(T result);
}
