/*
 * A destination for log messages, with a hook for when logging switches on.
 */
package logging;

import config.AppPaths;

public interface LogSink {

    String SAVE_ERRORS_PATH = AppPaths.ROOT_DIR + "commons/save_errors.json";

    void write(String message);

    void onEnabled();

}
