package o0O00O;

/**
 * The body of an Observable made by {@link tormenixOrenpho0Oo0_2#tormenixOrenpho0Oo}: it runs once
 * for each subscriber and pushes its items, then one completion or one error, into the emitter.
 */
public interface tormenixO00oOoOo_2<T> {
    void tormenix0Orenphorenphoo(tormenixOrenpho0Oo_2<T> emitter) throws Exception;
}
