package upload;

/**
 * Upload progress of a request body: called after every chunk is written with the bytes sent so
 * far, the body's total length and whether the whole body has been written.
 */
public interface ProgressListener {
    void onProgress(long hasSent, long total, boolean oneLoadOver);
}
