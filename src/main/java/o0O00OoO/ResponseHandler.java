package o0O00OoO;

/** Takes a successful server response (a login or status reply) and stores what it carries. */
public interface ResponseHandler<T> {
    void onResponse(T response);
}
