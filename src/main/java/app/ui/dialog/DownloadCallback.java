/*
 * Callback interface that reports success, a downloaded file, or an error to its implementer.
 */
package app.ui.dialog;

import java.io.File;

public interface DownloadCallback {

    void onSuccess();

    void onDownloaded(File file);

    void onError(Throwable e);
}
