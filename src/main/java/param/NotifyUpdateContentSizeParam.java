/*
 * Encodes the update content size, optionally followed by the current progress, into a payload
 * whose length depends on the progress value. The constructor leaves progress at zero, and the
 * chaining setCurrentProgress switches toBytes to the longer form.
 */
package param;

import obviDor.ByteUtils;

import base.BaseParam;

public class NotifyUpdateContentSizeParam extends BaseParam {

    private int contentSize;
    private int currentProgress; // 大于0时才写入，数据字段长度不固定

    public NotifyUpdateContentSizeParam(int contentSize) {
        this.contentSize = contentSize;
        this.currentProgress = 0;
    }

    @Override
    public byte[] toBytes() {
        // Zero and negative progress both take the short form, so setCurrentProgress(-5) sends
        // only the size bytes.
        if (currentProgress <= 0) {
            return ByteUtils.intToBytes(contentSize);
        }
        // With progress 10 the array holds the size bytes first and the progress bytes right after
        // them, at offset sizeBytes.length. arraycopy throws IndexOutOfBoundsException if the two
        // together exceed eight bytes.
        byte[] bytes = new byte[8];
        byte[] sizeBytes = ByteUtils.intToBytes(contentSize);
        byte[] progressBytes = ByteUtils.intToBytes(currentProgress);
        System.arraycopy(sizeBytes, 0, bytes, 0, sizeBytes.length);
        System.arraycopy(progressBytes, 0, bytes, sizeBytes.length, progressBytes.length);
        return bytes;
    }

    public int getContentSize() {
        return contentSize;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public NotifyUpdateContentSizeParam setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        return this;
    }

    @Override
    public String toString() {
        return "NotifyUpdateContentSizeParam{" +
                "contentSize=" + contentSize +
                ", currentProgress=" + currentProgress +
                "} " + super.toString();
    }
}
