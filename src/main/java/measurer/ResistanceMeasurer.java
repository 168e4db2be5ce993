/*
 * Parses notification payloads from a connected scale into weight readings. Byte 10 holds flags,
 * bytes 5–6 the weight and byte 7 a value used as resistance. Unstable readings go to
 * onRangeUpdate. Stable readings are reported once per sequence byte, using the shared
 * MeasureCache.serialNumberMap keyed by the scale.
 */
package measurer;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.tormenixOrenpho00o0_2;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import manager.ScaleManager;

import cache.MeasureCache;

import scale.ScaleMeasureListener;
import scale.BaseScaleMeasurer;

import logging.LogUtil;

import util.ByteUtils;

public class ResistanceMeasurer extends BaseScaleMeasurer {

    private Context context;
    private tormenixOrenpho00o0_2 measureData;

    public ResistanceMeasurer(Context context, BleScale bleScale, BleUser bleUser, ScaleMeasureListener scaleMeasureListener) {
        super(bleScale, bleUser, scaleMeasureListener);
        this.context = context;
        this.measureData = new tormenixOrenpho00o0_2();
        this.measureData.tormenixOrenpho0O0o(0);
        this.measureData.tormenixOrenpho00oo(bleScale.tormenixOrenpho0Oo());
    }

    @Override public void release() {

    }

    @Override public void onDataReceived(UUID characteristicUUID, byte[] bytes) {
        byte[] dataIn = bytes;
        if (dataIn == null) {
            return;
        }
        if (dataIn.length < 17) {
            return;
        }



        // Byte 7 is scaled by ten, so 0x32 (50) gives 500. A non-zero value sets state 7 and is
        // passed as the resistance to createMeasureData.
        int stm32Version = (dataIn[7] & 0xFF) * 10;

        measureData.tormenixOrenpho00o((dataIn[10]&8)>>3);

        // Shift binds tighter than &, so this takes bits 1–2: for 0x05 it is (5>>1)&3 = 2. A zero
        // is mapped to 1, and the unit is only logged.
        int scale = dataIn[10] >> 1 & 0x3;
        int unit = (scale == 0) ? 1 : scale;

        ScaleManager.getInstance().update();

        boolean isStable = (dataIn[10] & 0x1) == 1? true:false;

        double weight = toDecimal(ByteUtils.bytesToInt(dataIn[5], dataIn[6]), 100.0);

        if(stm32Version > 0){
            setMeasureState(7);
        }

        if(isStable) {

            int seqNum = ByteUtils.toUnsignedInt(dataIn[4]);

            // Report a stable reading only once per serial number for this scale
            Integer msgSN = MeasureCache.serialNumberMap.get(bleScale.tormenixOrenpho0O0o());
            // A missing entry becomes -1, which no unsigned byte value equals, so the first stable
            // reading is always reported.
            if(msgSN == null) msgSN = -1;
            if(msgSN != seqNum) {
                MeasureCache.serialNumberMap.put(bleScale.tormenixOrenpho0O0o(), seqNum);

                Date date = Calendar.getInstance().getTime();

                ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(createMeasureData(weight, date, stm32Version, 0, false), bleUser);

                LogUtil.log("isSteady: " + (isStable) + " weight: " + weight + " resistanceValue: " + stm32Version + " unitType: "+ unit +" serialNumber: " + seqNum);
                measureListener.onWeightUpdate(weight, 0);
                measureListener.onMeasureComplete(scaleMeasuredBean, bleScale);
                // State 9 is set only after both listener calls have returned.
                setMeasureState(9);
            }

        } else {
            measureListener.onRangeUpdate(weight, 0.0);
            setMeasureState(6);
            LogUtil.log("isSteady: " + (isStable) + " weight: " + weight + " unitType: "+ unit );
        }
    }

}
