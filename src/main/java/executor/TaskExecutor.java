/*
 * Gives Executor a project type name and adds no methods.
 */
package executor;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
