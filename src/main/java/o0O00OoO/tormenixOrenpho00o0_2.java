package o0O00OoO;

import io.reactivex.functions.Action;

/**
 * A callback without arguments, run when an Observable completes.
 */
public interface tormenixOrenpho00o0_2 extends Action {
}
