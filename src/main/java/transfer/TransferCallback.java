/*
 * Callbacks a transfer uses to write characteristic values and to report start, progress, sent
 * chunks and failure.
 */
package transfer;

import java.util.UUID;

import base.ScaleCallback;

public interface TransferCallback extends ScaleCallback {

    void onWrite(UUID uuid, byte[] data);

    void onConnected();

    void onTransferFailed();

    void onSendStart();

    void onProgress(int progress);

    void onChunkSent();
}
