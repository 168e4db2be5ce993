/*
 * Holds the update-file flag bytes and sends them unchanged.
 */
package param;

import java.util.Arrays;

import base.BaseParam;

/**
 * 推送固件更新信息
 */
public class InquireUpdateParam extends BaseParam {

    private byte[] updateFileFlagData;


    public InquireUpdateParam(byte[] updateFileFlagData) {
        this.setUpdateFileFlagData(updateFileFlagData);
    }

    @Override
    public byte[] toBytes() {
        // Returns the stored reference, so edits to the caller's array after construction or
        // setUpdateFileFlagData show up in the payload. toString prints the bytes as signed
        // decimals.
        return updateFileFlagData;
    }

    public void setUpdateFileFlagData(byte[] updateFileFlagData) {
        this.updateFileFlagData = updateFileFlagData;
    }

    @Override
    public String toString() {
        return "InquireUpdateParam{" +
                "updateFileFlagData=" + Arrays.toString(updateFileFlagData) +
                '}';
    }
}
