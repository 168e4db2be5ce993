// Stand-in for the Luban image compressor (top.zibin.luban), which no registry here serves.
package top.zibin.luban;

import java.io.File;

/** Told on the main thread when a compression starts, and then its result or error. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
