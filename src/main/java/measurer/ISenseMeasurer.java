/*
 * Decodes 21-byte advertisement records from BLE scan results into weight readings and reports
 * them to the listener. Byte 11 is a status code, byte 12 picks the decimal precision, bytes 13–16
 * hold the raw weight and bytes 17–20 two resistance values. A fixed reading is reported once
 * through onWeightUpdate and onMeasureComplete, guarded by measure state 9. Any other reading goes
 * to onRangeUpdate with state 6. Connection data and release are ignored.
 */
package measurer;

import android.content.Context;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.tormenixOrenpho00o0_2;

import java.util.Calendar;
import java.util.UUID;

import util.ByteUtils;

import scale.ScaleMeasureListener;
import scale.BaseScaleMeasurer;

import logging.LogUtil;

public class ISenseMeasurer extends BaseScaleMeasurer
{
    private final Context context;
    private final tormenixOrenpho00o0_2 measureData;

    public ISenseMeasurer(Context context, BleScale bleScale, BleUser bleUser, ScaleMeasureListener scaleMeasureListener) {
        super(bleScale, bleUser, scaleMeasureListener);
        this.context = context;
        this.measureData = new tormenixOrenpho00o0_2();
        this.measureData.tormenixOrenpho0O0o(0);
        this.measureData.tormenixOrenpho00oo(bleScale.tormenixOrenpho0Oo());
    }

    @Override
    public void onScanResult(ScanResult scanResult) {
        byte[] scanRecord = scanResult.tormenixOrenpho00o();
        LogUtil.log(System.identityHashCode(this) + " iSense 收到 " + ByteUtils.bytesToString(scanRecord));
        // Null records and records of any other length are dropped after being logged.
        if(scanRecord == null || scanRecord.length != 21) return;
        // Both 0xAA and 0xBB count as a settled weight; 0xBB also skips the resistance bytes
        // below.
        boolean isFixedWeightValue = scanRecord[11] == (byte) 0xAA || scanRecord[11] == (byte) 0xBB;
        double densityRate;
        // With code 1 and a raw value of 725, the reported weight is 0.1 × 725 = 72.5.
        switch (scanRecord[12])
        {
            case 0: densityRate = 1;
                break;
            case 1: densityRate = 0.1;
                break;
            case 2: densityRate = 0.01;
                break;
            default:
                densityRate = -1;
        }
        // -1 marks an unknown precision code, so the whole record is discarded.
        if(densityRate < 0)
        {
            LogUtil.log("iSense 非法的精度值");
            return;
        }

        // The bytes are combined big-endian into an int, so 00 00 02 D5 gives 725.
        int pureWeightValue = (ByteUtils.toUnsignedInt(scanRecord[13])<<24)
                + (ByteUtils.toUnsignedInt(scanRecord[14])<<16)
                + (ByteUtils.toUnsignedInt(scanRecord[15])<<8)
                + ByteUtils.toUnsignedInt(scanRecord[16]);
        double realWeightValue = densityRate * pureWeightValue;
        int R1 = 0, R2 = 0;
        // Resistance bytes are only read when byte 11 is neither 0xB0 nor 0xBB
        if(scanRecord[11] != (byte) 0xB0 && scanRecord[11] != (byte) 0xBB)
        {
            R1 = ByteUtils.bytesToResistance(scanRecord[17], scanRecord[18]);
            R2 = ByteUtils.bytesToResistance(scanRecord[19], scanRecord[20]);
        }

        if (isFixedWeightValue)
        {
            // Once state 9 is set, repeated fixed advertisements are not reported again until a
            // live reading resets the state to 6.
            if(measureState != 9)
            {
                setMeasureState(9);
                LogUtil.log(System.identityHashCode(this) + " iSense 测量完成数据 "  + realWeightValue + " 阻抗 "  + R1 + " 阻值 "  + R2);
                // Only R1 is passed as resistance, and the flag is true only when R1 is positive;
                // R2 is only logged.
                ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(createMeasureData(realWeightValue, Calendar.getInstance().getTime(), R1, 0, R1 > 0), bleUser);
                measureListener.onWeightUpdate(realWeightValue, 0);
                measureListener.onMeasureComplete(scaleMeasuredBean, bleScale);
            }
        }
        else
        {
            setMeasureState(6);
            LogUtil.log(System.identityHashCode(this) + " iSense 实时数据 " + realWeightValue );
            measureListener.onRangeUpdate(realWeightValue, 0.0);
        }
    }

    @Override public void release() {

    }

    @Override public void onDataReceived(UUID uuid, byte[] bytes) {

    }
}
