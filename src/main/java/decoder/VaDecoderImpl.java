/*
 * Turns notification frames from a Bluetooth body scale into weights, body-composition results and
 * stored history, and builds the command frames sent back to it. handleData routes each payload by
 * characteristic and then by its first byte. Status frame 18 fixes the per-connection settings:
 * sequence, weight factor, heart-rate layout, feature flags and supported units. It then sends the
 * unit configuration; the reply 20 starts the time-sync timer, and the time reply 33 triggers
 * scale config and user sync. Live result frames collect in frameQueue and stored-history frames
 * in bodyFrameQueue, and parsing runs on the inherited handler. Inherited measureState 9 stops a
 * result from being delivered twice.
 */
package decoder;

import android.bluetooth.BluetoothGatt;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.DeviceInfo;
import com.dravanex.scale.model.ResistanceData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.SimpleScaleUserInfo;
import com.dravanex.scale.model.vaconfig.VaScaleConfig;
import com.dravanex.scale.model.vaconfig.VaScaleConfigResult;
import com.dravanex.scale.model.vaconfig.VaScaleUserInfo;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import util.ByteUtils;

import manager.CalculatorHolder;
import manager.RegisterReporter;
import manager.RegisterReporterHolder;
import manager.ScaleConfigHolder;
import manager.ScaleSettingHolder;
import manager.VaCalculator;
import manager.VisitHolder;

import common.BleUuids;
import common.TimeUtils;

import base.BaseDecoder;
import base.CommandBuilder;

import ota.OtaCharacteristic;
import ota.OtaLog;
import ota.OtaSession;
import ota.OtaUtils;

import resistance.ResistanceInfo;

import logger.VaTracker;

import setting.ChangeStatus;
import setting.RecentDataMode;
import setting.SetStatus;

/**
 * Inherits scale, user, handler, measureState, setMeasureState and helpers such as decodeWeight,
 * combineBytes, combineScaled, buildBodyData, buildEightElectrodeData and createMeasuredBean from
 * BaseDecoder. Every outbound frame goes through callback.sendData, and every decoded result goes
 * out through the other callback methods. The fields below are per-connection state shared by the
 * frame handlers and by the Runnables posted on the handler.
 */
public class VaDecoderImpl extends BaseDecoder implements ScaleDecoder {
    /**
     * Taken from byte 11 of status frame 18. While it is still 0 when otaCheckRunnable fires, that
     * runnable starts the OTA check.
     */
    protected int bleVersion;
    /**
     * Taken from byte 9 of status frame 18 and reported with bleVersion through onVersion.
     */
    protected int protocolVersion;
    /**
     * Unit codes 1, 2, 4, 8 and 16 that the scale accepts, appended while status frame 18 is
     * handled. sendUnitConfig tests membership and, as a last resort, takes element 0.
     */
    private final ArrayList<Byte> supportedUnits = new ArrayList<>();
    private boolean flagBit4;
    /**
     * Bit 5 of status byte 10. When set, live single frames need 14 bytes and stored frames 19,
     * and the parsers read a heart-rate byte; otherwise heart rate is 0.
     */
    private boolean hasHeartRate;
    /**
     * Written as a 0 or 1 byte into the second recent-data packet and reset to false once that
     * exchange ends.
     */
    private boolean reversedFlag;
    /**
     * Multiplier handed to decodeWeight. It is 0.01 when bit 0 of status byte 10 is set and 0.1
     * otherwise, so it must be known before any weight frame is decoded.
     */
    private double weightFactor = 0.1D;
    private int[] macArray;
    /**
     * Last time array sent by sendTimeSync. sendCmdOr0x43 reads its first four bytes, so a time
     * sync must have run before that method.
     */
    private byte[] timeBytes;
    /**
     * Stored-history frames 35, 36 and 37. A set is complete at three frames, or at five on model
     * 134.
     */
    private final ConcurrentLinkedQueue<byte[]> bodyFrameQueue = new ConcurrentLinkedQueue<>();
    /**
     * Parsed stored records waiting for the batch end. flushStoredData snapshots and empties this
     * list.
     */
    private final CopyOnWriteArrayList<ScaleMeasuredBean> storedBeans = new CopyOnWriteArrayList<>();
    /**
     * Live result frames: packet frames 16 on model 134 or the first frame 16 of a model-129 set,
     * then 21 and 22. resendRunnable and several error branches empty it so that a broken set is
     * not reused.
     */
    private final ConcurrentLinkedQueue<byte[]> frameQueue = new ConcurrentLinkedQueue<>();
    /**
     * Bit 6 of status byte 16.
     */
    boolean useCmd43;
    /**
     * Bit 1 of status byte 16, so only 0 or 1. It is passed with every stable weight and live
     * weight and stamped on every result bean.
     */
    private int lbPrecision;
    private final double defaultPrecision = 0.1d;
    /**
     * Number of time-sync sends made by syncTimeRunnable. Once it is above 0, a later reply 20
     * does not restart the timer.
     */
    private int syncTimeActionCount;
    boolean supportIndicatorDisplay;
    /**
     * The listener given to the constructor. All outbound bytes and all decoded events pass
     * through it.
     */
    private final VaCallback callback;
    /**
     * Carries the model id that picks the decoding path: 134 goes through isEightElectrodeScale,
     * and 129 uses three-frame sets started by a frame 16 or 35.
     */
    private final DeviceInfo deviceInfo;
    /**
     * Characteristic on which the last status frame 18 arrived.
     */
    private UUID lastUuid;
    /**
     * Time of the last "weighing" state frame. parseSingleFrame uses it to require at least 4.5 s
     * of stability.
     */
    private long lastStableTime;
    /**
     * Copy of decoderHashCode taken at construction. Comparing the two tells whether a newer
     * decoder has been built since.
     */
    private int instanceHash;
    /**
     * Makes the battery read request go out at most once per decoder, on the first long-enough
     * frame 16.
     */
    private boolean sentReadCmd;
    /**
     * ANDed with the user bitmap in frame 0xA7. The bit count of the result is how many user-info
     * frames are collected before onScaleUserList is called.
     */
    private int userInfoMask;
    boolean supportTempSetting;
    /**
     * Sequence byte from byte 2 of status frame 18. It is echoed in most outgoing commands and
     * acks, so frames built before the first status frame carry 0.
     */
    private int sequence;
    private boolean flagBit3;
    /**
     * Receives payloads from the AE02 characteristic and connection changes.
     */
    private OtaSession otaSession;
    /**
     * Set by the first time reply 33. It stops syncTimeRunnable, and after it every later status
     * frame 18 and reply 33 is ignored.
     */
    private volatile boolean hasReceivedTimeReply;
    /**
     * User-info records from frames 0xA7, gathered until their count matches the bitmap count and
     * then handed over and cleared.
     */
    private final List<VaScaleUserInfo> userInfoList = new ArrayList<>();
    /**
     * Weight shown as stable. Model 134 updates it only from packet 1 of a frame 16; other models
     * update it from every frame 16.
     */
    private double lastWeight;
    /**
     * Makes onStableWeight fire once per weighing. Only a "weighing" state frame (state 0) resets
     * it.
     */
    private boolean stableNotified;
    /**
     * Set after the first time reply when a user is present. sendRecentMeasureData refuses to run
     * until then.
     */
    private boolean initDone;
    /**
     * Bit 7 of byte 17 in a status frame longer than 18 bytes. It gates reading user info and
     * algorithm bytes from the composition frames.
     */
    private boolean supportsFlagC;
    /**
     * Bit 5 of status byte 16. identifyWeight sends nothing unless it is set.
     */
    private boolean supportsFlagB;
    /**
     * Bit 4 of status byte 16, also pushed into scale.setSupportSwitchMeasureFat.
     */
    private boolean supportsFlagA;
    /**
     * Makes onVersion and the OTA decision in status frame 18 happen only for the first status
     * frame.
     */
    private boolean bleVersionReceived;
    private boolean hasExtraFlag;
    private boolean flagBit7;
    /**
     * Must hold exactly 12 indexes: items 0 to 6 go into the first recent-data packet and items 7
     * to 11 into the second.
     */
    private final ArrayList<Integer> recentIndexList = new ArrayList<>();
    /**
     * Count sent in both recent-data packets. It must be 0 to 9 or the exchange reports failure.
     */
    private int recentDataCount;
    private RecentDataMode recentDataMode = RecentDataMode.LAST;
    /**
     * Whichever of otaCheckRunnable or the first status frame 18 comes first sets this, so only
     * one of them makes the OTA decision.
     */
    private boolean hasNoticeOtaStatus;
    /**
     * Posted 3.5 s after construction when OtaUtils.isOtaSupported returns false. It starts the
     * OTA check only if no status frame has set the flag yet, this decoder is still the newest one
     * built, and bleVersion is still 0.
     */
    private final Runnable otaCheckRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                VaTracker.logDebug("hasNoticeOTAStatusOrBleVer " + VaDecoderImpl.this.hasNoticeOtaStatus);
                if (VaDecoderImpl.this.hasNoticeOtaStatus) {
                    VaTracker.logDebug("VADecoderImpl checkIsNeedSendOtaData hasNoticeOTAStatusOrBleVer");
                    return;
                }

                // The flag is set before the checks below, so a run that ends early still blocks
                // the status-frame path from calling onCheckOta.
                VaDecoderImpl.this.hasNoticeOtaStatus = true;
                // Each construction overwrites the static decoderHashCode, so a timer left over
                // from an older decoder sees a different value and stops here.
                if (VaDecoderImpl.this.instanceHash != VaDecoderImpl.decoderHashCode) {
                    VaTracker.logDebug("VADecoderImpl checkIsNeedSendOtaData selfHashCode " + VaDecoderImpl.this.instanceHash + " DECODER_HASH_CODE " + VaDecoderImpl.decoderHashCode);
                    VaTracker.logDebug("VADecoderImpl checkIsNeedSendOtaData " + "有差异，不处理！");
                    return;
                }
                VaTracker.logWarn("checkIsNeedSendOtaData 检查，" + VaDecoderImpl.this.instanceHash + " 当前bleVersion " + VaDecoderImpl.this.bleVersion);
                OtaLog.log("checkIsNeedSendOtaData 检查 bleVersion" + VaDecoderImpl.this.bleVersion + "------------------" + VaDecoderImpl.this.instanceHash);
                if (VaDecoderImpl.this.bleVersion == 0) {
                    OtaUtils.startOtaCheck();
                }
            } catch (Exception e) {
                VaTracker.logDebug("VADecoderImpl checkIsNeedSendOtaData" + "出错 selfHashCode " + VaDecoderImpl.this.instanceHash + " DECODER_HASH_CODE " + VaDecoderImpl.decoderHashCode);
            }

        }
    };
    /**
     * Posted 3 s after packet 1 of a model-134 live result. If frame 22 does not arrive and cancel
     * it, the partial set is dropped and an ack with code 255 is sent, the same code used when
     * frame 22 finds a wrong frame count.
     */
    private final Runnable resendRunnable = new Runnable() {
        @Override
        public void run() {
            VaDecoderImpl.this.frameQueue.clear();
            byte[] command = CommandBuilder.buildAck(VaDecoderImpl.this.sequence, 255);
            VaDecoderImpl.this.callback.sendData(null, command);
        }
    };
    /**
     * Static, so it is shared by all instances and always holds the identity hash of the decoder
     * built last.
     */
    private static int decoderHashCode;
    /**
     * Started directly by reply 20, and it re-posts itself every 500 ms. With count 0 to 4 it
     * increments the count and sends a time sync, so five syncs go out about 0, 500, 1000, 1500
     * and 2000 ms after the start. The run at about 2500 ms disconnects if no reply 33 has
     * arrived.
     */
    private final Runnable syncTimeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                VaTracker.logWarn("trySyncTimeActionCount: " + VaDecoderImpl.this.syncTimeActionCount);
                VaTracker.logWarn("hasReceive0x21: " + VaDecoderImpl.this.hasReceivedTimeReply);
                if (VaDecoderImpl.this.hasReceivedTimeReply) {
                    VaTracker.logDebug("已收到0x21，终止定时器");
                } else if (VaDecoderImpl.this.syncTimeActionCount < 5) {
                    ++VaDecoderImpl.this.syncTimeActionCount;
                    VaDecoderImpl.this.sendTimeSync();
                    VaDecoderImpl.this.handler.postDelayed(VaDecoderImpl.this.syncTimeRunnable, 500L);
                } else {
                    VaTracker.logDebug("未能收到0x21 主动断开");
                    VaDecoderImpl.this.callback.disconnect();
                }
            } catch (Exception e) {
                VaTracker.logDebug("syncTimeOrDisconnectAction 出错 " + e);
            }

        }
    };
    /**
     * Visitor result from the VaCalculator, set by parseEightElectrodeV2 for user index 254. It is
     * sent back with sendAdjustVisitorData and delivered when reply 30 arrives.
     */
    private ScaleMeasuredBean pendingBean;
    /**
     * Null until syncUserInfo first runs on a model-134 scale. It is then fixed for the
     * connection: true when the user is not a visitor and has scale user index -1. Reply 0xA1 uses
     * it to choose the reporter scene.
     */
    private Boolean isRegisterUser;
    /**
     * Makes the delayed user sync after reply 33 run only once per decoder.
     */
    private boolean userListSynced;
    /**
     * Bit 0 of byte 3 in reply 20. A value of 1 makes muscle mass, bone and LBM scale by the
     * weight instead of being read as direct values.
     */
    private int displayMode;

    /**
     * Registers this instance as the newest decoder, builds deviceInfo from the scale model and
     * configured unit, and arms the delayed OTA check when OtaUtils reports no OTA support.
     */
    public VaDecoderImpl(BleScale scale, BleUser bleUser, VaCallback listener) {
        super(scale, bleUser, listener);
        // The identity hash goes into the static field first and is then copied into instanceHash.
        // The two stay equal until another decoder is constructed.
        decoderHashCode = System.identityHashCode(this);
        this.instanceHash = decoderHashCode;
        VaTracker.logDebug(new String[]{"VADecoderImpl 初始化 " + this.instanceHash});
        VaTracker.logInfo("connectWithoutUser " + (bleUser == null));
        this.callback = listener;
        this.deviceInfo = new DeviceInfo();
        this.deviceInfo.setModelId(scale.getModelId());
        this.deviceInfo.setConfigValue(ScaleConfigHolder.getInstance().getConfig().getScaleUnit());
        this.otaSession = new OtaSession("VA");
        if (!OtaUtils.isOtaSupported()) {
            try {
                VaTracker.logDebug("checkIsNeedSendOtaData 添加定时器 " + this.instanceHash);
                // Removing before posting leaves at most one pending check for this runnable.
                this.handler.removeCallbacks(this.otaCheckRunnable);
                this.handler.postDelayed(this.otaCheckRunnable, 3500L);
            } catch (Exception e) {
                VaTracker.logDebug("VADecoderImpl" + " 检查是否需要下发更新包出错 " + e);
            }
        }

    }

    /**
     * Decodes one stored-record frame. Byte 5 is the user index, bytes 6 to 9 the time offset, 10
     * to 11 the weight, 12 to 13 and 14 to 15 raw values, 16 to 17 fat percent in tenths and 18
     * heart rate. The date is the scale base time plus the offset.
     */
    private ScaleMeasuredBean parseFrameA(byte[] payload) {
        int userIndex = payload[5] & 255;
        double weightKg = this.decodeWeight(ByteUtils.readUint16(payload[10], payload[11]), this.weightFactor);
        int fatRaw = this.combineBytes(payload[12], payload[13]);
        int muscleRaw = this.combineBytes(payload[14], payload[15]);
        // A raw value of 60000 or more becomes 0. For example, 60000 gives 0 while 59999 is kept.
        int fat = fatRaw >= 60000 ? 0 : fatRaw;
        int muscle = muscleRaw >= 60000 ? 0 : muscleRaw;
        // Tenths: a raw 235 becomes 23.5.
        double fatPercent = 0.1D * (double) ByteUtils.readUint16(payload[16], payload[17]);
        long timeOffset = 0L;

        // little-endian seconds since the scale's base time
        for (int i = 0; i < 4; ++i) {
            // Masking with 255L stops sign extension, since without it a byte of -1 would set
            // every higher bit. For example, bytes 0x78, 0x56, 0x34, 0x12 build the offset
            // 0x12345678.
            timeOffset |= ((long) payload[i + 6] & 255L) << i * 8;
        }

        // Offset seconds are added to the base time picked by the recent-data support flag, then
        // multiplied by 1000 for the millisecond Date.
        Date date = new Date((TimeUtils.getBaseTime(this.scale.isVaSupportSendRecentMeasureData()) + timeOffset) * 1000L);
        BleScaleData sourceData = this.buildBodyData(weightKg, date, fat, muscle, false);
        sourceData.setMethod(this.scale.getScaleCategory());
        sourceData.setBodyfat(fatPercent);
        // Byte 18 exists only in the 19-byte layout, which is why the stored-frame checks need
        // storedFrameLength.
        sourceData.setHeartRate(this.hasHeartRate ? ByteUtils.readUint8(payload[18]) : 0);
        ScaleMeasuredBean scaleMeasuredBean = this.createMeasuredBean(sourceData, this.user.clone());
        scaleMeasuredBean.setScaleProtocolType(2);
        // The slot index goes on the bean's own user, taken from this.user.clone(), rather than by
        // calling setUserIndex on this.user.
        scaleMeasuredBean.getBleUser().setUserIndex(userIndex);
        return scaleMeasuredBean;
    }

    /**
     * Decodes a live result frame, timestamped now. Byte 3 is the user index, 5 to 6 the weight, 7
     * to 8 and 9 to 10 raw values (each 60000 or more becomes 0), 11 to 12 fat percent in tenths,
     * and 13 heart rate when hasHeartRate is set.
     */
    private ScaleMeasuredBean parseSingleFrame(byte[] dataFrameA) {
        double weightKg = this.decodeWeight(ByteUtils.readUint16(dataFrameA[5], dataFrameA[6]), this.weightFactor);
        int fatRaw = this.combineBytes(dataFrameA[7], dataFrameA[8]);
        int muscleRaw = this.combineBytes(dataFrameA[9], dataFrameA[10]);
        int fat = fatRaw >= 60000 ? 0 : fatRaw;
        int muscle = muscleRaw >= 60000 ? 0 : muscleRaw;
        // The full set needs the same weight as lastWeight and at least 4500 ms since the last
        // "weighing" frame. For example, a stable frame at t and this frame at t+5000 ms with an
        // equal weight give true; at t+3000 ms they give false.
        boolean hasAllMeasureMethods = this.lastWeight == weightKg && System.currentTimeMillis() - this.lastStableTime >= 4500L;
        VaTracker.logInfo("本次测量时是否有完整的阻抗测量：" + hasAllMeasureMethods);
        double fatPercent = (double) ByteUtils.readUint16(dataFrameA[11], dataFrameA[12]) * 0.1D;
        int heartRate = this.hasHeartRate ? dataFrameA[13] & 255 : 0;
        BleScaleData sourceBodyData = this.buildBodyData(weightKg, Calendar.getInstance().getTime(), fat, muscle, hasAllMeasureMethods);
        sourceBodyData.setMethod(this.scale.getScaleCategory());
        sourceBodyData.setHeartRate(heartRate);
        sourceBodyData.setBodyfat(fatPercent);
        ScaleMeasuredBean scaleMeasuredBean = this.createMeasuredBean(sourceBodyData, this.user.clone());
        int userIndex = dataFrameA[3] & 255;
        scaleMeasuredBean.getBleUser().setUserIndex(userIndex);
        return scaleMeasuredBean;
    }

    /**
     * Fills BMI (bytes 3 to 4, tenths), water (5 to 6, tenths), muscle mass (7 to 8), visceral fat
     * (9), body age (10), BMR (11 to 12, not on model 134) and protein (13 to 14, tenths). Bytes
     * 15 and up then hold either fat and heart rate (model 134) or gender, age and height. Weight
     * must already be on the bean for display mode 1.
     */
    private void fillBodyComposition(byte[] frame, ScaleMeasuredBean bean) {
        BleScaleData bodyData = bean.getBleScaleData();
        bodyData.setBmi((double) ByteUtils.readUint16(frame[3], frame[4]) * 0.1D);
        bodyData.setWater((double) ByteUtils.readUint16(frame[5], frame[6]) * 0.1D);
        // Example: in display mode 1 with weight 70.0, a raw 400 gives 400 × 0.1 × 70 / 100 =
        // 28.0. In mode 0, a raw 2800 gives 28.00.
        int muscle = ByteUtils.readUint16(frame[7], frame[8]);
        // display mode 1: the scale sends a percentage of the weight instead of a mass
        bodyData.setMuscleMass(this.displayMode == 1 ? (double) muscle * 0.1D * bodyData.getWeight() / 100.0D : (double) muscle * 0.01D);
        bodyData.setVisfat(frame[9] & 255);
        bodyData.setBodyAge(frame[10] & 255);
        if (!this.isEightElectrodeScale()) {
            bodyData.setBmr(ByteUtils.readUint16(frame[11], frame[12]));
        }

        bodyData.setProtein((double) ByteUtils.readUint16(frame[13], frame[14]) * 0.1D);
        if (this.isEightElectrodeScale()) {
            // Model 134 reads fat from bytes 15 to 16 only when the frame reaches byte 16;
            // parseEightElectrodeV2 later restores its own fat value over this one.
            if (frame.length > 16) {
                bodyData.setBodyfat(ByteUtils.readScaled16(frame[15], frame[16], 0.1D));
                if (this.hasHeartRate) {
                    bodyData.setHeartRate(frame[17] & 255);
                }
            }
        } else if (frame.length >= 20 && this.supportsFlagC && bean.getBleUser().getScaleUserIndex() != 240) {
            SimpleScaleUserInfo simpleUserInfo = new SimpleScaleUserInfo();
            simpleUserInfo.setGender(ByteUtils.readUint8(frame[15]));
            simpleUserInfo.setAge(ByteUtils.readUint8(frame[16]));
            // Height is in tenths: a raw 1755 gives 175.5.
            simpleUserInfo.setHeight((double) ByteUtils.readInt16(frame[17], frame[18]) * 0.1D);
            bean.setSimpleUserInfo(simpleUserInfo);
        }

    }

    /**
     * Fills heart index (byte 3, tenths, only with heart rate), bone (4 to 5), LBM (6 to 7, not on
     * model 134), subcutaneous fat (8 to 9), muscle (10 to 11), score (12 to 13, not on model 134)
     * and body shape (14). Call it after fillBodyComposition, because the algorithm byte goes onto
     * the SimpleScaleUserInfo that method creates.
     */
    private void fillBoneAndLbm(byte[] frame, ScaleMeasuredBean bean) {
        BleScaleData bodyData = bean.getBleScaleData();
        if (this.hasHeartRate) {
            bodyData.setHeartIndex((double) (frame[3] & 255) * 0.1D);
        }

        int bone = ByteUtils.readUint16(frame[4], frame[5]);
        // The same rule as muscle mass: with weight 60.0 in mode 1, a raw 50 gives 50 × 0.1 × 60 /
        // 100 = 3.0. In mode 0, a raw 300 gives 3.00.
        bodyData.setBone(this.displayMode == 1 ? (double) bone * 0.1D * bodyData.getWeight() / 100.0D : (double) bone * 0.01D);
        if (!this.isEightElectrodeScale()) {
            int lbm = ByteUtils.readUint16(frame[6], frame[7]);
            if (this.displayMode == 1) {
                bodyData.setLbm((double) lbm * 0.1D * bodyData.getWeight() / 100.0D);
            } else {
                bodyData.setLbm((double) lbm * 0.01D);
            }
        }

        bodyData.setSubfat((double) ByteUtils.readUint16(frame[8], frame[9]) * 0.1D);
        bodyData.setMuscle((double) ByteUtils.readUint16(frame[10], frame[11]) * 0.1D);
        if (!this.isEightElectrodeScale()) {
            bodyData.setScore((double) ByteUtils.readUint16(frame[12], frame[13]) * 0.1D);
        }

        bodyData.setBodyShape(frame[14] & 255);
        // Skipped when fillBodyComposition left no user info, such as for a 240 slot or a short
        // frame.
        if (frame.length >= 17 && this.supportsFlagC && bean.getSimpleUserInfo() != null) {
            bean.getSimpleUserInfo().setAlgorithm(ByteUtils.readUint8(frame[15]));
        }

    }

    /**
     * Hands the collected stored records to the callback. The list is copied and emptied first, so
     * records arriving later start a new batch. An empty batch is still reported on normal
     * completion, which is how "no stored data" reaches the caller, but not when called from
     * onDestroy.
     */
    private void flushStoredData(boolean isNormalCompletion) {
        VaTracker.logDebug(new String[]{"目前存储数据 " + this.storedBeans.size() + "条 是否来自正常接收完毕的调用: " + isNormalCompletion});
        List<ScaleMeasuredBean> cachedBeans = new ArrayList<>(this.storedBeans);
        this.storedBeans.clear();
        if (cachedBeans.isEmpty() && !isNormalCompletion) {
            return;
        }

        this.callback.flushStored(cachedBeans, this.scale.isSupportHistory(), isNormalCompletion);
    }

    /**
     * Decodes a five-frame stored set from model 134. The first 20-byte frame (frame 35) gives the
     * user index (byte 1), time offset (bytes 5 to 8), weight (9 to 10) and raw hand impedances.
     * The next two frames give the remaining raw values and the processed impedances, the 19-byte
     * frame gives composition, and the 16-byte frame gives bone and LBM.
     */
    private ScaleMeasuredBean parseEightElectrodeFrames(byte[] measureFrame, byte[] leftImpFrame, byte[] rightImpFrame, byte[] compositionFrame, byte[] enhancedCompositionFrame) {
        int userIndex = measureFrame[1] & 255;
        double weightKg = this.decodeWeight(ByteUtils.readUint16(measureFrame[9], measureFrame[10]), this.weightFactor);
        double originLh20k = this.combineScaled(measureFrame[11], measureFrame[12], 0.1D);
        double originLh100k = this.combineScaled(measureFrame[13], measureFrame[14], 0.1D);
        double originRh20k = this.combineScaled(measureFrame[15], measureFrame[16], 0.1D);
        double originRh100k = this.combineScaled(measureFrame[17], measureFrame[18], 0.1D);
        double originLf20k = this.combineScaled(leftImpFrame[1], leftImpFrame[2], 0.1D);
        double originLf100k = this.combineScaled(leftImpFrame[5], leftImpFrame[6], 0.1D);
        double originRf20k = this.combineScaled(leftImpFrame[7], leftImpFrame[8], 0.1D);
        double originRf100k = this.combineScaled(leftImpFrame[9], leftImpFrame[10], 0.1D);
        double originT20k = this.combineScaled(leftImpFrame[11], leftImpFrame[12], 0.1D);
        double originT100k = this.combineScaled(leftImpFrame[13], leftImpFrame[14], 0.1D);
        double lh20k = this.combineScaled(leftImpFrame[15], leftImpFrame[16], 0.1D);
        double lh100k = this.combineScaled(leftImpFrame[17], leftImpFrame[18], 0.1D);
        double rh20k = this.combineScaled(rightImpFrame[1], rightImpFrame[2], 0.1D);
        double rh100k = this.combineScaled(rightImpFrame[5], rightImpFrame[6], 0.1D);
        double lf20k = this.combineScaled(rightImpFrame[7], rightImpFrame[8], 0.1D);
        double lf100k = this.combineScaled(rightImpFrame[9], rightImpFrame[10], 0.1D);
        double rf20k = this.combineScaled(rightImpFrame[11], rightImpFrame[12], 0.1D);
        double rf100k = this.combineScaled(rightImpFrame[13], rightImpFrame[14], 0.1D);
        double t20k = this.combineScaled(rightImpFrame[15], rightImpFrame[16], 0.1D);
        double t100k = this.combineScaled(rightImpFrame[17], rightImpFrame[18], 0.1D);
        boolean hasAllMeasureMethods;
        // The full set is assumed when the processed left-hand 20k value is positive; a zero or
        // negative value marks a partial measurement.
        if (lh20k > 0.0D) {
            hasAllMeasureMethods = true;
        } else {
            hasAllMeasureMethods = false;
        }

        VaTracker.logInfo("本次测量时是否有完整的阻抗测量：" + hasAllMeasureMethods);
        long timeOffset = 0L;

        for (int i = 0; i < 4; ++i) {
            // The same little-endian offset as parseFrameA but starting at byte 5. The frame-35
            // handler validates it against the same one-year window before the set is accepted.
            timeOffset |= ((long) measureFrame[i + 5] & 255L) << i * 8;
        }

        Date date = new Date((TimeUtils.getBaseTime(this.scale.isVaSupportSendRecentMeasureData()) + timeOffset) * 1000L);
        BleScaleData metricValue = this.buildEightElectrodeData(weightKg, date, hasAllMeasureMethods,
                lh20k, lh100k, rh20k, rh100k, lf20k, lf100k, rf20k, rf100k, t20k, t100k,
                originLh20k, originLh100k, originRh20k, originRh100k, originLf20k, originLf100k,
                originRf20k, originRf100k, originT20k, originT100k);
        metricValue.setMethod(7);
        ScaleMeasuredBean scaleMeasuredBean = this.createMeasuredBean(metricValue, this.user.clone());
        scaleMeasuredBean.setScaleProtocolType(2);
        scaleMeasuredBean.getBleUser().setUserIndex(userIndex);

        // Composition is filled only when the scale user index is not 240; otherwise only the
        // impedance-based data stays on the bean.
        if (scaleMeasuredBean.getBleUser().getScaleUserIndex() != 240) {
            double bodyFat = ByteUtils.readScaled16(compositionFrame[15], compositionFrame[16], 0.1D);
            scaleMeasuredBean.getBleScaleData().setBodyfat(bodyFat);
            // calcEightData runs before the two fill calls. For any field both set, the frame
            // value written afterwards is what remains.
            scaleMeasuredBean.getBleScaleData().calcEightData(scaleMeasuredBean.getBleUser(), true);
            this.fillBodyComposition(compositionFrame, scaleMeasuredBean);
            this.fillBoneAndLbm(enhancedCompositionFrame, scaleMeasuredBean);
        }

        VaTracker.logInfo("VA八电极秤 存储数据 最终得到 " + scaleMeasuredBean);
        return scaleMeasuredBean;
    }

    /**
     * Decodes a live five-frame set from model 134. The first frame gives the user index (byte 2),
     * weight (5 to 6) and six raw impedances; the second and third frames give the other raw and
     * processed impedances, fat (bytes 15 to 16 of the third) and heart rate (byte 17). The fourth
     * and fifth frames feed fillBodyComposition and fillBoneAndLbm.
     */
    private ScaleMeasuredBean parseEightElectrodeV2(byte[] detailFat2, byte[] detailFat1, byte[] compositionFrame, byte[] bnmFrame, byte[] measureFrame) {
        int userIndex = detailFat2[2] & 255;
        double weightKg = this.decodeWeight(ByteUtils.readUint16(detailFat2[5], detailFat2[6]), this.weightFactor);
        double originLh20k = this.combineScaled(detailFat2[7], detailFat2[8], 0.1D);
        double originLh100k = this.combineScaled(detailFat2[9], detailFat2[10], 0.1D);
        double originRh20k = this.combineScaled(detailFat2[11], detailFat2[12], 0.1D);
        double originRh100k = this.combineScaled(detailFat2[13], detailFat2[14], 0.1D);
        double originLf20k = this.combineScaled(detailFat2[15], detailFat2[16], 0.1D);
        double originLf100k = this.combineScaled(detailFat2[17], detailFat2[18], 0.1D);
        double originRf20k = this.combineScaled(detailFat1[2], detailFat1[3], 0.1D);
        double originRf100k = this.combineScaled(detailFat1[5], detailFat1[6], 0.1D);
        double originT20k = this.combineScaled(detailFat1[7], detailFat1[8], 0.1D);
        double originT100k = this.combineScaled(detailFat1[9], detailFat1[10], 0.1D);
        double lh20k = this.combineScaled(detailFat1[11], detailFat1[12], 0.1D);
        double lh100k = this.combineScaled(detailFat1[13], detailFat1[14], 0.1D);
        double rh20k = this.combineScaled(detailFat1[15], detailFat1[16], 0.1D);
        double rh100k = this.combineScaled(detailFat1[17], detailFat1[18], 0.1D);
        double lf20k = this.combineScaled(compositionFrame[2], compositionFrame[3], 0.1D);
        double lf100k = this.combineScaled(compositionFrame[5], compositionFrame[6], 0.1D);
        double rf20k = this.combineScaled(compositionFrame[7], compositionFrame[8], 0.1D);
        double rf100k = this.combineScaled(compositionFrame[9], compositionFrame[10], 0.1D);
        double t20k = this.combineScaled(compositionFrame[11], compositionFrame[12], 0.1D);
        double t100k = this.combineScaled(compositionFrame[13], compositionFrame[14], 0.1D);
        double bodyFat = ByteUtils.readScaled16(compositionFrame[15], compositionFrame[16], 0.1D);
        VaTracker.logInfo(new String[]{"originLH20K: " + originLh20k});
        VaTracker.logInfo("originLH100K: " + originLh100k);
        VaTracker.logInfo("originRH20K: " + originRh20k);
        VaTracker.logInfo("originRH100K: " + originRh100k);
        VaTracker.logInfo("originLF20K: " + originLf20k);
        VaTracker.logInfo("originLF100K: " + originLf100k);
        VaTracker.logInfo("originRF20K: " + originRf20k);
        VaTracker.logInfo("originRF100K: " + originRf100k);
        VaTracker.logInfo("originT20K: " + originT20k);
        VaTracker.logInfo("originT100K: " + originT100k);
        VaTracker.logInfo("LH20K: " + lh20k);
        VaTracker.logInfo("LH100K: " + lh100k);
        VaTracker.logInfo("RH20K: " + rh20k);
        VaTracker.logInfo("RH100K: " + rh100k);
        VaTracker.logInfo("LF20K: " + lf20k);
        VaTracker.logInfo("LF100K: " + lf100k);
        VaTracker.logInfo("RF20K: " + rf20k);
        VaTracker.logInfo("RF100K: " + rf100k);
        VaTracker.logInfo("T20K: " + t20k);
        VaTracker.logInfo("T100K: " + t100k);
        int heartRate = this.hasHeartRate ? compositionFrame[17] & 255 : 0;
        boolean hasAllMeasureMethods;
        // Unlike the stored-set parser, this tests the raw left-hand 20k value rather than the
        // processed one.
        if (originLh20k > 0.0D) {
            hasAllMeasureMethods = true;
        } else {
            hasAllMeasureMethods = false;
        }

        VaTracker.logInfo("本次测量时是否有完整的阻抗测量：" + hasAllMeasureMethods);
        Date date = Calendar.getInstance().getTime();
        BleScaleData metricValue = this.buildEightElectrodeData(weightKg, date, hasAllMeasureMethods,
                lh20k, lh100k, rh20k, rh100k, lf20k, lf100k, rf20k, rf100k, t20k, t100k,
                originLh20k, originLh100k, originRh20k, originRh100k, originLf20k, originLf100k,
                originRf20k, originRf100k, originT20k, originT100k);
        metricValue.setMethod(7);
        metricValue.setHeartRate(heartRate);
        ScaleMeasuredBean scaleMeasuredBean = this.createMeasuredBean(metricValue, this.user.clone());
        // This second bean gets a cloned metric object and is created before body fat and
        // calcEightData are applied to the first bean. Only this bean goes to the calculator for
        // user 254.
        ScaleMeasuredBean newMeasuredBean = this.createMeasuredBean((BleScaleData) metricValue.clone(), this.user.clone());
        scaleMeasuredBean.setScaleProtocolType(2);
        scaleMeasuredBean.getBleUser().setUserIndex(userIndex);
        newMeasuredBean.setScaleProtocolType(2);
        newMeasuredBean.getBleUser().setUserIndex(userIndex);
        if (scaleMeasuredBean.getBleUser().getScaleUserIndex() != 254) {
            scaleMeasuredBean.getBleScaleData().setBodyfat(bodyFat);
        }

        // Runs for every user, the 254 slot included, before the result below is chosen.
        scaleMeasuredBean.getBleScaleData().calcEightData(scaleMeasuredBean.getBleUser(), true);
        if (scaleMeasuredBean.getBleUser().getScaleUserIndex() != 254) {
            this.fillBodyComposition(bnmFrame, scaleMeasuredBean);
            this.fillBoneAndLbm(measureFrame, scaleMeasuredBean);
            // On model 134, fillBodyComposition writes fat from the fourth frame, so the third
            // frame's fat is written again here and is the value that remains.
            scaleMeasuredBean.getBleScaleData().setBodyfat(bodyFat);
        }

        if (this.hasHeartRate) {
            metricValue.setHeartRate(heartRate);
        }

        if (scaleMeasuredBean.getBleUser().getScaleUserIndex() != 254) {
            VaTracker.logInfo("VA八电极秤 用户 最终得到 " + scaleMeasuredBean);
            return scaleMeasuredBean;
        } else {
            // 254 is the guest slot: the result is computed locally instead of by the scale
            VaCalculator calculator = CalculatorHolder.getInstance().getCalculator();
            // With no calculator registered, pendingBean keeps its previous value, possibly null.
            // The frame-22 handler then passes that same value to sendAdjustVisitorData.
            if (calculator != null) {
                this.pendingBean = calculator.calculate(this.scale.getMac(), newMeasuredBean, true);
            }

            VaTracker.logInfo("VA八电极秤 游客 最终得到 " + this.pendingBean);
            return this.pendingBean;
        }
    }

    /**
     * Repeats the frame decoding of parseEightElectrodeV2 but skips calcEightData and the
     * calculator. It always returns the bean built here; the frame-22 handler sends it through
     * onBodyData for users other than 254.
     */
    private ScaleMeasuredBean parseEightElectrodeGuest(byte[] detailFat2, byte[] detailFat1, byte[] compositionFrame, byte[] bnmFrame, byte[] measureFrame) {
        int userIndex = detailFat2[2] & 255;
        double weightKg = this.decodeWeight(ByteUtils.readUint16(detailFat2[5], detailFat2[6]), this.weightFactor);
        double originLh20k = this.combineScaled(detailFat2[7], detailFat2[8], 0.1D);
        double originLh100k = this.combineScaled(detailFat2[9], detailFat2[10], 0.1D);
        double originRh20k = this.combineScaled(detailFat2[11], detailFat2[12], 0.1D);
        double originRh100k = this.combineScaled(detailFat2[13], detailFat2[14], 0.1D);
        double originLf20k = this.combineScaled(detailFat2[15], detailFat2[16], 0.1D);
        double originLf100k = this.combineScaled(detailFat2[17], detailFat2[18], 0.1D);
        double originRf20k = this.combineScaled(detailFat1[2], detailFat1[3], 0.1D);
        double originRf100k = this.combineScaled(detailFat1[5], detailFat1[6], 0.1D);
        double originT20k = this.combineScaled(detailFat1[7], detailFat1[8], 0.1D);
        double originT100k = this.combineScaled(detailFat1[9], detailFat1[10], 0.1D);
        double lh20k = this.combineScaled(detailFat1[11], detailFat1[12], 0.1D);
        double lh100k = this.combineScaled(detailFat1[13], detailFat1[14], 0.1D);
        double rh20k = this.combineScaled(detailFat1[15], detailFat1[16], 0.1D);
        double rh100k = this.combineScaled(detailFat1[17], detailFat1[18], 0.1D);
        double lf20k = this.combineScaled(compositionFrame[2], compositionFrame[3], 0.1D);
        double lf100k = this.combineScaled(compositionFrame[5], compositionFrame[6], 0.1D);
        double rf20k = this.combineScaled(compositionFrame[7], compositionFrame[8], 0.1D);
        double rf100k = this.combineScaled(compositionFrame[9], compositionFrame[10], 0.1D);
        double t20k = this.combineScaled(compositionFrame[11], compositionFrame[12], 0.1D);
        double t100k = this.combineScaled(compositionFrame[13], compositionFrame[14], 0.1D);
        double bodyFat = ByteUtils.readScaled16(compositionFrame[15], compositionFrame[16], 0.1D);
        int heartRate = this.hasHeartRate ? compositionFrame[17] & 255 : 0;
        boolean hasAllMeasureMethods = originLh20k > 0.0D;

        Date date = Calendar.getInstance().getTime();
        BleScaleData metricValue = this.buildEightElectrodeData(weightKg, date, hasAllMeasureMethods,
                lh20k, lh100k, rh20k, rh100k, lf20k, lf100k, rf20k, rf100k, t20k, t100k,
                originLh20k, originLh100k, originRh20k, originRh100k, originLf20k, originLf100k,
                originRf20k, originRf100k, originT20k, originT100k);
        metricValue.setMethod(7);
        metricValue.setHeartRate(heartRate);
        ScaleMeasuredBean scaleMeasuredBean = this.createMeasuredBean(metricValue, this.user.clone());
        scaleMeasuredBean.setScaleProtocolType(2);
        scaleMeasuredBean.getBleUser().setUserIndex(userIndex);
        // For user 254 this bean keeps only the impedance-based data, with no fat or composition
        // from the frames.
        if (scaleMeasuredBean.getBleUser().getScaleUserIndex() != 254) {
            scaleMeasuredBean.getBleScaleData().setBodyfat(bodyFat);
        }

        if (scaleMeasuredBean.getBleUser().getScaleUserIndex() != 254) {
            this.fillBodyComposition(bnmFrame, scaleMeasuredBean);
            this.fillBoneAndLbm(measureFrame, scaleMeasuredBean);
            scaleMeasuredBean.getBleScaleData().setBodyfat(bodyFat);
        }

        if (this.hasHeartRate) {
            metricValue.setHeartRate(heartRate);
        }

        return scaleMeasuredBean;
    }

    /**
     * Combines the last time array and the MAC array into one code. Addition binds tighter than
     * XOR, so time bytes {1, 2, 3, 4} give 2^3^4 = 5 and then 5^5 = 0. MAC {200, 100, 50, 40, 20,
     * 8} gives 100+50+25+10+5+2 = 192.
     */
    private void sendCmdOr0x43() {
        ScaleSettingHolder.getInstance().reset();
        VaTracker.logDebug("VA", "sendCmdOr0x43, timeArray： " + (int) this.timeBytes[0] + "," + (int) this.timeBytes[1] + "," + (int) this.timeBytes[2] + "," + (int) this.timeBytes[3]);
        VaTracker.logDebug("VA", "sendCmdOr0x43, macArray： " + this.macArray[0] + "," + this.macArray[1] + "," + this.macArray[2] + "," + this.macArray[3] + "," + this.macArray[4] + "," + this.macArray[5]);
        int timeCode = this.timeBytes[0] + 1 ^ this.timeBytes[1] + 1 ^ this.timeBytes[2] + 1;
        timeCode = this.timeBytes[3] + 1 ^ timeCode;
        int macCode = (this.macArray[0] >> 1) + (this.macArray[1] >> 1) + (this.macArray[2] >> 1) + (this.macArray[3] >> 2) + (this.macArray[4] >> 2) + (this.macArray[5] >> 2);
        VaTracker.logDebug(new String[]{"VA", "sendCmdOr0x43, cmd： " + (timeCode + macCode)});
        throw null;
    }

    /**
     * The test that selects the model-134 branches throughout the decoder.
     */
    private boolean isEightElectrodeScale() {
        return this.deviceInfo != null && this.deviceInfo.getModelId() == 134;
    }

    /**
     * Minimum live single-frame size: byte 13 holds heart rate when present, so 14 bytes,
     * otherwise 13.
     */
    private int singleFrameLength() {
        return this.hasHeartRate ? 14 : 13;
    }

    /**
     * Minimum stored single-frame size: byte 18 holds heart rate when present, so 19 bytes,
     * otherwise 18.
     */
    private int storedFrameLength() {
        return this.hasHeartRate ? 19 : 18;
    }

    /**
     * Handlers call this before indexing and return when it is true. The short frame is logged in
     * hex and otherwise dropped.
     */
    private static boolean isTooShort(byte[] payload, int minLength) {
        if (payload.length >= minLength) {
            return false;
        }
        VaTracker.logError("payload too short: " + ByteUtils.toHex(payload));
        return true;
    }

    /**
     * Steps the two-packet recent-data exchange driven by reply 28. Action 1 sends packet 33 with
     * the mode and items 0 to 6, and action 2 sends packet 34 with the reversed flag and items 7
     * to 11. Any other action resets the state and reports success only for 0. Invalid state, or
     * being called before initDone, reports false.
     */
    private void sendRecentMeasureData(int action) {
        if (!this.initDone) {
            VaTracker.logDebug("sendRecentMeasureData 尚未允许交互");
        } else {
            // All four preconditions must hold: count 0 to 9, exactly 12 indexes, a mode, and the
            // earlier initDone check.
            if (this.recentDataCount >= 0 && this.recentDataCount <= 9 && this.recentIndexList != null && this.recentIndexList.size() == 12 && this.recentDataMode != null) {
                if (action == 1) {
                    byte[] command = ByteUtils.buildPacket(27, this.recentDataCount, 33, this.recentDataMode.getValue(), ByteUtils.encodeRecentItem(this.recentIndexList.get(0), false), ByteUtils.encodeRecentItem(this.recentIndexList.get(1), false), ByteUtils.encodeRecentItem(this.recentIndexList.get(2), false), ByteUtils.encodeRecentItem(this.recentIndexList.get(3), false), ByteUtils.encodeRecentItem(this.recentIndexList.get(4), false), ByteUtils.encodeRecentItem(this.recentIndexList.get(5), false), ByteUtils.encodeRecentItem(this.recentIndexList.get(6), false));
                    this.callback.sendData(null, command);
                } else if (action == 2) {
                    byte[] command = ByteUtils.buildPacket(27, this.recentDataCount, 34, this.reversedFlag ? 1 : 0, ByteUtils.encodeRecentItem(this.recentIndexList.get(7), false), ByteUtils.encodeRecentItem(this.recentIndexList.get(8), false), ByteUtils.encodeRecentItem(this.recentIndexList.get(9), false), ByteUtils.encodeRecentItem(this.recentIndexList.get(10), false), ByteUtils.encodeRecentItem(this.recentIndexList.get(11), false));
                    this.callback.sendData(null, command);
                } else {
                    // Reply 28 calls the reset branch with 0 after packet 34 and with -1 on
                    // failure, so the state is cleared either way before the result is reported.
                    this.recentIndexList.clear();
                    this.recentDataMode = RecentDataMode.LAST;
                    this.reversedFlag = false;
                    this.recentDataCount = 0;
                    this.callback.onRecentMeasureDataResult(action == 0);
                }
                return;
            }
            VaTracker.logDebug("sendRecentMeasureData 传入参数异常");
        }
        this.callback.onRecentMeasureDataResult(false);
    }

    /**
     * Sends the user's buzzer and strip-light config, or a default VaScaleConfig, built with the
     * current sequence. It returns false without sending when the scale supports neither feature,
     * or when the config asks to change one the scale lacks. Reply 33 posts it 500 ms ahead of the
     * user sync.
     */
    private boolean sendVaScaleConfig() {
        if (!this.scale.isVaSupportBuzzer() && !this.scale.isVaSupportSwitchStripLight()) {
            return false;
        }

        VaScaleConfig config;
        if (this.user.getVaScaleConfig() != null) {
            config = this.user.getVaScaleConfig();
        } else {
            config = new VaScaleConfig();
        }

        VaTracker.logInfo("sendVaScaleConfig: " + config);
        if (!this.scale.isVaSupportBuzzer() && config.getBuzzerSetting() != SetStatus.NO_SET) {
            return false;
        }

        if (!this.scale.isVaSupportSwitchStripLight() && config.getStripLightSetting() != ChangeStatus.NO_CHANGE) {
            return false;
        }

        byte[] command = config.buildBytes(this.sequence);
        this.callback.sendData(null, command);
        return true;
    }

    /**
     * Sends the unit command with the chosen weight unit, the height unit (16 without a config),
     * the visitor index and the visitor body age. Body age is sent only when isVaSupportEvreVik is
     * set. Status frame 18 calls it, and the scale answers with reply 20.
     */
    private void sendUnitConfig(UUID characteristic) {
        BleScaleConfig config = ScaleConfigHolder.getInstance().getConfig();
        byte unit = 1;
        int targetUnit = config == null ? 1 : config.getScaleUnit();
        int heightUnit = config == null ? 16 : config.getHeightUnit();
        int visitorIndex = 0;
        if (this.user != null && this.user.getVisitorInfo() != null) {
            visitorIndex = this.user.getVisitorInfo().getUserIndex();
        }

        int bodyAge = 0;
        if (this.user != null && this.user.getVisitorInfo() != null && this.scale.isVaSupportEvreVik()) {
            bodyAge = this.user.getVisitorInfo().getAlgorithmBodyAge();
        }

        boolean supportKg = this.supportedUnits.contains((byte) 1);
        boolean supportLb = this.supportedUnits.contains((byte) 2);
        boolean supportJin = this.supportedUnits.contains((byte) 4);
        boolean supportStLb = this.supportedUnits.contains((byte) 8);
        boolean supportSt = this.supportedUnits.contains((byte) 16);

        // Pick the target unit if the scale supports it, otherwise fall back to a supported one
        int tryUnit;
        // First choice from the target: jin falls back to kg, and stone-pound and stone fall back
        // to pound. Pound is kept as is here and checked below; anything else, including 1,
        // becomes kg.
        if (targetUnit == 2) {
            tryUnit = 2;
        } else if (targetUnit == 4) {
            tryUnit = supportJin ? 4 : 1;
        } else if (targetUnit == 8) {
            tryUnit = supportStLb ? 8 : 2;
        } else if (targetUnit == 16) {
            tryUnit = supportSt ? 16 : 2;
        } else {
            tryUnit = 1;
        }

        // Kg preference order: kg, jin, lb, st:lb, st, then the first listed unit. With an empty
        // list the unit stays 1. Example: target 4 with no jin support gives tryUnit 1, so kg if
        // supported, else jin, lb and so on.
        if (tryUnit == 1) {
            if (supportKg) {
                unit = (byte) tryUnit;
            } else if (supportJin) {
                unit = 4;
            } else if (supportLb) {
                unit = 2;
            } else if (supportStLb) {
                unit = 8;
            } else if (supportSt) {
                unit = 16;
            } else if (this.supportedUnits.size() > 0) {
                unit = this.supportedUnits.get(0);
            }
        } else if (tryUnit == 2 && !supportLb) {
            if (supportStLb) {
                unit = 8;
            } else if (supportSt) {
                unit = 16;
            } else if (!supportKg) {
                if (supportJin) {
                    unit = 4;
                } else if (this.supportedUnits.size() > 0) {
                    unit = this.supportedUnits.get(0);
                }
            }
        } else {
            // Reached when tryUnit is pound and pound is supported, or when it is 4, 8 or 16,
            // which were only chosen above if supported.
            unit = (byte) tryUnit;
        }

        VaTracker.logInfo("supportKg：" + supportKg);
        VaTracker.logInfo("supportLb：" + supportLb);
        VaTracker.logInfo("supportJin：" + supportJin);
        VaTracker.logInfo("supportStLb：" + supportStLb);
        VaTracker.logInfo("supportSt：" + supportSt);
        VaTracker.logInfo("targetUnit：" + targetUnit);
        VaTracker.logInfo("tryUnit：" + tryUnit);
        VaTracker.logInfo("unit：" + (int) unit);
        byte[] command;
        // Model 143 gets one extra trailing argument of 1; every other model uses the shorter
        // command.
        if (this.scale.getModelId() == 143) {
            command = CommandBuilder.buildCommand(19, this.sequence, unit, heightUnit, visitorIndex, bodyAge, 0, 1);
        } else {
            command = CommandBuilder.buildCommand(19, this.sequence, unit, heightUnit, visitorIndex, bodyAge, 0);
        }

        this.callback.sendData(characteristic, command);
    }

    /**
     * Turns visit slots into a bitmask where slot n sets bit n-1; slots of 0 or below are skipped.
     * For example, slots 1 and 3 give 0b101 = 5. The mask is sent as a delete command.
     */
    public void sendVisitUsers(ArrayList<VisitUser> visitUsers) {
        int userMask = 0;

        for (VisitUser visitUser : visitUsers) {
            if (visitUser.getVisitIndex() > 0) {
                userMask |= 1 << visitUser.getVisitIndex() - 1;
            }
        }

        this.sendDeleteUser(userMask, 0);
    }

    /**
     * Builds command 160 with operation 4 and the mask, zero-padded. The extended form adds one
     * zero, so both forms match the argument counts of the user-info command in syncUserInfo (11
     * and 10 after the opcode).
     */
    public void sendDeleteUser(int userMask, int mode) {
        byte[] command;
        if (this.scale.isSupportExtendedUserInfo()) {
            command = CommandBuilder.buildCommand(160, 4, userMask, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        } else {
            command = CommandBuilder.buildCommand(160, 4, userMask, 0, 0, 0, 0, 0, 0, 0, 0);
        }

        VaTracker.logInfo("deleteUser: " + ByteUtils.toHex(command));
        this.callback.sendData(null, command);
    }

    /**
     * Sends a visitor's computed values back in frame 28 with sub-code 16. Values are scaled to
     * integers and written high byte first; long-frame scales add six more values. A null bean is
     * logged and nothing is sent.
     */
    public void sendAdjustVisitorData(ScaleMeasuredBean bean) {
        if (bean == null) {
            VaTracker.logInfo("sendAdjustVisitorData: bean is null");
            return;
        }

        // The length byte equals the whole frame size: 4 header bytes + 6 value bytes + checksum =
        // 11, or 4 + 14 + checksum = 19.
        int length = this.scale.isSupportLongFrame() ? 19 : 11;
        // Example: body fat 23.4 becomes 234, written as 0x00, 0xEA; bone 2.85 becomes 285,
        // written as 0x01, 0x1D.
        int bodyfat = (int) Math.round(bean.getBleScaleData().getBodyfat() * 10.0D);
        int bmi = (int) Math.round(bean.getBleScaleData().getBmi() * 10.0D);
        int muscle = (int) Math.round(bean.getBleScaleData().getMuscle() * 10.0D);
        int water = (int) Math.round(bean.getBleScaleData().getWater() * 10.0D);
        int muscleMass = (int) Math.round(bean.getBleScaleData().getMuscleMass() * 100.0D);
        int bone = (int) Math.round(bean.getBleScaleData().getBone() * 100.0D);
        int visfat = bean.getBleScaleData().getVisfat();
        int bodyAge = bean.getBleScaleData().getBodyAge();
        List<Byte> packet = new ArrayList<>();
        packet.add((byte) 28);
        packet.add((byte) length);
        packet.add((byte) this.sequence);
        packet.add((byte) 16);
        packet.add((byte) (bodyfat >> 8 & 255));
        packet.add((byte) (bodyfat & 255));
        packet.add((byte) (bmi >> 8 & 255));
        packet.add((byte) (bmi & 255));
        packet.add((byte) (muscle >> 8 & 255));
        packet.add((byte) (muscle & 255));
        if (this.scale.isSupportLongFrame()) {
            packet.add((byte) (water >> 8 & 255));
            packet.add((byte) (water & 255));
            packet.add((byte) (muscleMass >> 8 & 255));
            packet.add((byte) (muscleMass & 255));
            packet.add((byte) (bone >> 8 & 255));
            packet.add((byte) (bone & 255));
            packet.add((byte) visfat);
            packet.add((byte) bodyAge);
        }

        // The sum of the signed bytes cast to a byte gives the same low 8 bits as an unsigned sum,
        // so the checksum is the total modulo 256.
        int checksum = 0;
        for (int i = 0; i < packet.size(); ++i) {
            checksum += packet.get(i);
        }

        packet.add((byte) checksum);
        byte[] command = ByteUtils.toByteArray(packet);
        VaTracker.logInfo(new String[]{"sendAdjustVisitorData: " + ByteUtils.toHex(command)});
        this.callback.sendData(null, command);
    }

    /**
     * Builds and sends time sync command 32 with the current sequence. The time array is kept in
     * timeBytes, and the time-zone byte is added only on scales that support sending recent
     * measure data. syncTimeRunnable calls this until reply 33 arrives.
     */
    public void sendTimeSync() {
        byte[] timeArray = ByteUtils.buildTimeArray(this.scale.isVaSupportSendRecentMeasureData());
        this.timeBytes = timeArray;
        long diff = ByteUtils.getTimeSeconds(null);
        // time zone offset in quarter hours, bit 7 marks a negative offset
        int timeZoneOffset = Math.abs((int) (diff / 900L)) + (diff < 0L ? 128 : 0);
        byte[] command;
        if (this.scale.isVaSupportSendRecentMeasureData()) {
            command = ByteUtils.buildPacket(32, this.sequence, timeArray, timeZoneOffset);
        } else {
            command = ByteUtils.buildPacket(32, this.sequence, timeArray);
        }

        this.callback.sendData(null, command);
    }

    /**
     * Sends command 160 with the user's profile, registering a new slot or visiting an existing
     * one. Does nothing without a user. The 0xA1 reply drives what happens next: after a
     * successful registration it runs again with the new index, and after a delete result it also
     * runs again.
     */
    public void syncUserInfo() {
        if (this.user == null) {
            VaTracker.logInfo("尚未传递用户信息 不进行同步");
            return;
        }

        // Gender 1 is sent as 0; every other value is sent as 1.
        int genderFlag = this.user.getGender() == 1 ? 0 : 1;
        int age = this.user.getAge();
        int height = this.user.getHeight();
        // Height is clamped to 40 to 240 and sent in tenths: 175 becomes 1750 in two bytes, and
        // 250 is first cut to 240, giving 2400.
        if (height < 40) {
            height = 40;
        } else if (height > 240) {
            height = 240;
        }

        byte[] heightBytes = ByteUtils.toBytes2(height * 10, 2);
        int sportLevel = this.user.getSportLevel();
        // Model 134 without the quad method sends 17 for sub-mode 1 and 7 otherwise; every other
        // case sends the sport level.
        int measureMode = !this.user.isEightScaleUseQuadMethod() && this.isEightElectrodeScale()
                ? (this.user.getSubMode() == 1 ? 17 : 7) : sportLevel;
        int athleteType = this.user.getAthleteType();
        int pregnant = this.user.isPregnant() ? 1 : 0;
        // Decided only on the first call per connection, so the re-sync after registration does
        // not change the scene reported later.
        if (this.isEightElectrodeScale() && this.isRegisterUser == null) {
            this.isRegisterUser = !this.user.isVisitorMode() && this.user.getScaleUserIndex() == -1;
            VaTracker.logInfo("本次连接isRegister " + this.isRegisterUser);
        }

        int operation;
        int scaleUserIndex;
        int keyHigh;
        int keyLow;
        // Visitors always use slot 254 and the fixed key bytes 255 and 238.
        if (this.user.isVisitorMode()) {
            operation = 2;
            scaleUserIndex = 254;
            keyHigh = 255;
            keyLow = 238;
        } else {
            scaleUserIndex = this.user.getScaleUserIndex();
            byte[] keyBytes = ByteUtils.toBytes2(this.user.getUserKey(), 2);
            keyHigh = keyBytes[0];
            keyLow = keyBytes[1];
            if (scaleUserIndex <= 0) {
                // no slot on the scale yet: register a new user
                operation = 1;
                scaleUserIndex = 0;
            } else {
                operation = 2;
            }
        }

        byte[] command;
        if (this.scale.isSupportExtendedUserInfo()) {
            command = CommandBuilder.buildCommand(160, operation, scaleUserIndex, keyHigh, keyLow, genderFlag, age, heightBytes[0], heightBytes[1], measureMode, athleteType, pregnant);
        } else {
            command = CommandBuilder.buildCommand(160, operation, scaleUserIndex, keyHigh, keyLow, genderFlag, age, heightBytes[0], heightBytes[1], measureMode, athleteType);
        }

        VaTracker.logInfo("syncUserInfo: " + ByteUtils.toHex(command));
        this.callback.sendData(null, command);
    }

    /**
     * Writes ten resistance values back in two frames: pack 1 carries resistances 1 to 5 with
     * sub-code 33, and pack 2 carries 6 to 10 with sub-code 34. Each value is ×10, split into high
     * and low bytes, and passed through encodeValue. Any other pack number, or missing data, sends
     * nothing.
     */
    @Override
    public void overwriteResistance(int pack, ResistanceInfo info) {
        if (info != null && info.getResistanceData() != null) {
            if (1 == pack) {
                ResistanceData resistanceData = info.getResistanceData();
                // Example: resistance 512.3 becomes 5123, split into high 20 and low 3 before
                // encodeValue.
                int value1 = (int) Math.round(resistanceData.getResistance1() * 10.0D);
                int value1High = this.encodeValue(value1 >> 8 & 255);
                int value1Low = this.encodeValue(value1 & 255);
                int value2 = (int) Math.round(resistanceData.getResistance2() * 10.0D);
                int value2High = this.encodeValue(value2 >> 8 & 255);
                int value2Low = this.encodeValue(value2 & 255);
                int value3 = (int) Math.round(resistanceData.getResistance3() * 10.0D);
                int value3High = this.encodeValue(value3 >> 8 & 255);
                int value3Low = this.encodeValue(value3 & 255);
                int value4 = (int) Math.round(resistanceData.getResistance4() * 10.0D);
                int value4High = this.encodeValue(value4 >> 8 & 255);
                int value4Low = this.encodeValue(value4 & 255);
                int value5 = (int) Math.round(resistanceData.getResistance5() * 10.0D);
                int value5High = this.encodeValue(value5 >> 8 & 255);
                int value5Low = this.encodeValue(value5 & 255);
                List<Byte> packet = new ArrayList<>();
                // -92 is 0xA4 as a signed byte. The length byte 15 matches the 4 header bytes, 10
                // value bytes and the checksum.
                packet.add((byte) -92);
                packet.add((byte) 15);
                packet.add((byte) info.getIndex());
                // Reply 0xA5 echoes this sub-code: 33 reports progress 2, 34 reports progress 0,
                // and 0 reports failure (-1).
                packet.add((byte) 33);
                packet.add((byte) value1High);
                packet.add((byte) value1Low);
                packet.add((byte) value2High);
                packet.add((byte) value2Low);
                packet.add((byte) value3High);
                packet.add((byte) value3Low);
                packet.add((byte) value4High);
                packet.add((byte) value4Low);
                packet.add((byte) value5High);
                packet.add((byte) value5Low);
                int checksum = 0;
                for (int i = 0; i < packet.size(); ++i) {
                    checksum += packet.get(i);
                }

                packet.add((byte) checksum);
                byte[] command = ByteUtils.toByteArray(packet);
                VaTracker.logInfo(new String[]{"overwriteResistance pack1：" + ByteUtils.toHex(command)});
                this.callback.sendData(null, command);
            } else if (2 == pack) {
                ResistanceData resistanceData = info.getResistanceData();
                int value6 = (int) Math.round(resistanceData.getResistance6() * 10.0D);
                int value6High = this.encodeValue(value6 >> 8 & 255);
                int value6Low = this.encodeValue(value6 & 255);
                int value7 = (int) Math.round(resistanceData.getResistance7() * 10.0D);
                int value7High = this.encodeValue(value7 >> 8 & 255);
                int value7Low = this.encodeValue(value7 & 255);
                int value8 = (int) Math.round(resistanceData.getResistance8() * 10.0D);
                int value8High = this.encodeValue(value8 >> 8 & 255);
                int value8Low = this.encodeValue(value8 & 255);
                int value9 = (int) Math.round(resistanceData.getResistance9() * 10.0D);
                int value9High = this.encodeValue(value9 >> 8 & 255);
                int value9Low = this.encodeValue(value9 & 255);
                int value10 = (int) Math.round(resistanceData.getResistance10() * 10.0D);
                int value10High = this.encodeValue(value10 >> 8 & 255);
                int value10Low = this.encodeValue(value10 & 255);
                List<Byte> packet = new ArrayList<>();
                packet.add((byte) -92);
                packet.add((byte) 15);
                packet.add((byte) info.getIndex());
                packet.add((byte) 34);
                packet.add((byte) value6High);
                packet.add((byte) value6Low);
                packet.add((byte) value7High);
                packet.add((byte) value7Low);
                packet.add((byte) value8High);
                packet.add((byte) value8Low);
                packet.add((byte) value9High);
                packet.add((byte) value9Low);
                packet.add((byte) value10High);
                packet.add((byte) value10Low);
                int checksum = 0;
                for (int i = 0; i < packet.size(); ++i) {
                    checksum += packet.get(i);
                }

                packet.add((byte) checksum);
                byte[] command = ByteUtils.toByteArray(packet);
                VaTracker.logInfo(new String[]{"overwriteResistance pack2：" + ByteUtils.toHex(command)});
                this.callback.sendData(null, command);
            }
        }

    }

    /**
     * A null payload is dropped before dispatch.
     */
    @Override
    public void onDataChanged(UUID characteristic, byte[] payload) {
        if (payload != null) {
            this.handleData(characteristic, payload);
        }
    }

    /**
     * A one-byte payload on the main notify characteristic is a battery level, and AE02 payloads
     * go to the OTA session. Everything else is dispatched on byte 0. Frames with unknown opcodes
     * or empty payloads are ignored.
     */
    @Override
    public void handleData(final UUID characteristic, final byte[] payload) {

        if (characteristic.equals(BleUuids.MAIN_NOTIFY_UUID) && payload.length == 1) {
            this.callback.onBatteryLevel(payload[0] & 255);
        } else if (characteristic.equals(OtaCharacteristic.JIE_LI_CHARACTERISTIC_AE02.getUuid())) {
            if (this.otaSession != null) {
                this.otaSession.onData(payload);
            }
        } else if (payload.length > 0) {
            // Byte 0 is signed, so the negative cases are opcodes of 0x80 and above: -95 is 0xA1,
            // -93 is 0xA3, -91 is 0xA5 and -89 is 0xA7.
            switch (payload[0]) {
                // User reply: byte 2 is the type, byte 3 the slot and byte 4 the result. Type 1
                // registers, 2 visits and 5 updates info; any other type is treated as a delete
                // result.
                case -95: {
                    if (isTooShort(payload, 5)) {
                        return;
                    }
                    int userIndex = payload[3] & 255;
                    byte type = payload[2];
                    if (type == 1) {
                        UserRegisterResult result = new UserRegisterResult();
                        boolean success = payload[4] == 1;
                        result.setSuccess(success);
                        if (success) {
                            result.setUserIndex(userIndex);
                            result.setUserId(this.user.getUserId());
                            // The new slot is stored on the user before syncUserInfo runs, so the
                            // re-sync sent next uses the returned index.
                            this.user.setUserIndex(userIndex);
                            this.user.setRegistered(true);
                            this.syncUserInfo();
                            VaTracker.logInfo("注册用户成功,userIndex=" + userIndex);
                        } else {
                            result.setUserId(this.user.getUserId());
                            VaTracker.logError("注册用户失败，超过秤端最大用户");
                        }
                        this.callback.onRegisterResult(result);
                        return;
                    }
                    if (type == 2) {
                        int visitResult = payload[4] & 255;
                        UserVisitResult result = new UserVisitResult();
                        result.setUserIndex(userIndex);
                        result.setResult(visitResult);
                        this.callback.onVisitResult(result);
                        VaTracker.logInfo(new String[]{"用户(" + userIndex + ")访问结果：" + visitResult + "，1-访问成功 0-访问失败"});
                        if (visitResult == 1) {
                            // bit 0 always set, plus one bit per user slot whose stored data is requested
                            int readMask;
                            // Here bit n stands for slot n, unlike sendVisitUsers, where slot n
                            // uses bit n-1. For a non-visitor in slot 3 the mask is 0b1001 = 9.
                            // For visitor slot 254 with visit indexes 2 and 5 it is 1 | 4 | 32 =
                            // 37; indexes outside 1 to 8 are ignored.
                            if (payload[3] != -2) {
                                readMask = 1 << userIndex | 1;
                            } else if (this.user.getVisitorInfo() != null
                                    && this.user.getVisitorInfo().getVisitIndexes() != null
                                    && !this.user.getVisitorInfo().getVisitIndexes().isEmpty()) {
                                int mask = 1;
                                for (Integer visitIndex : this.user.getVisitorInfo().getVisitIndexes()) {
                                    if (visitIndex.intValue() > 0 && visitIndex.intValue() < 9) {
                                        mask |= 1 << visitIndex.intValue();
                                    }
                                }
                                readMask = mask;
                            } else {
                                readMask = 1;
                            }
                            byte[] maskBytes = ByteUtils.toBytes2(readMask, 2);
                            int[] maskValues = new int[]{maskBytes[0], maskBytes[1]};
                            // Command 34 asks for stored records; they come back as frames 35, 36
                            // and 37.
                            byte[] command = CommandBuilder.buildCommand(34, this.sequence, maskValues);
                            this.callback.sendData(characteristic, command);
                            VaTracker.logInfo(new String[]{"发送读取用户存储数据指令：" + ByteUtils.toHex(command)});
                            if (this.isEightElectrodeScale()) {
                                RegisterReporter reporter = RegisterReporterHolder.getInstance().getReporter();
                                if (reporter != null) {
                                    // On model 134 the scene depends on isRegisterUser as set by
                                    // syncUserInfo, and the last argument tells whether the visit
                                    // was for the visitor slot.
                                    String scene = this.isRegisterUser.booleanValue() ? "scene_register_scale_user"
                                            : "scene_overwrite_when_connect";
                                    reporter.report(this.scale.getMac(), scene, this.user.getUserId(),
                                            this.scale.getModelId(), payload[3] == -2);
                                }
                            }
                        }
                        return;
                    }
                    if (type == 5) {
                        this.callback.onUserInfoUpdateResult(userIndex, payload[4] == 1);
                        return;
                    }
                    // Delete result: byte 4 equal to 1 means success, and user info is re-sent
                    // afterwards.
                    boolean deleted = payload[4] == 1;
                    UserDefinedDeleteResult result = new UserDefinedDeleteResult();
                    result.setSuccess(deleted);
                    this.callback.onDeleteResult(result);
                    VaTracker.logInfo("删除用户结果： " + deleted);
                    VaTracker.logInfo("开始同步用户信息");
                    this.syncUserInfo();
                    return;
                }
                // 0xA3 reply to identifyWeight: success reports resistance progress 1, and failure
                // ends the write-back with -1.
                case -93: {
                    if (isTooShort(payload, 3)) {
                        return;
                    }
                    boolean success = payload[2] == 1;
                    VaTracker.logInfo("秤端回复设置识别重量结果 " + success);
                    this.callback.onIdentifyWeightResult(success);
                    if (success) {
                        this.callback.onOverwriteResistanceProgress(1);
                        return;
                    }
                    VaTracker.logInfo("反写体重失败，直接结束反写阻抗的任务");
                    this.callback.onOverwriteResistanceProgress(-1);
                    return;
                }
                // 0xA5 reply to an overwriteResistance pack. Byte 2 echoes the sub-code; any value
                // other than 33, 34 or 0 is ignored.
                case -91: {
                    if (isTooShort(payload, 3)) {
                        return;
                    }
                    byte packResult = payload[2];
                    if (packResult == 33) {
                        VaTracker.logInfo("反写阻抗第一包完成");
                        this.callback.onOverwriteResistanceProgress(2);
                    } else if (packResult == 34) {
                        VaTracker.logInfo("反写阻抗第二包完成");
                        this.callback.onOverwriteResistanceProgress(0);
                    } else if (packResult == 0) {
                        VaTracker.logInfo("反写阻抗失败，直接结束反写阻抗的任务");
                        this.callback.onOverwriteResistanceProgress(-1);
                    }
                    return;
                }
                // 0xA7 scale user list. Byte 2 is a slot bitmap, and one frame arrives per user.
                // Layout: slot 3, key 4 to 5, gender 6, age 7, height 8 to 9 in tenths, mode 10,
                // athlete 11, pregnant flag 12 and weight 13 to 14 in hundredths.
                case -89: {
                    if (isTooShort(payload, 3)) {
                        return;
                    }
                    // The expected frame count is the number of bits in the bitmap ANDed with
                    // userInfoMask. When that is 0, empty lists are reported and any partial list
                    // is cleared.
                    int userCount = Integer.bitCount(payload[2] & this.userInfoMask);
                    if (userCount > 0) {
                        if (isTooShort(payload, 15)) {
                            return;
                        }
                        VaScaleUserInfo info = new VaScaleUserInfo();
                        info.setUserIndex(ByteUtils.readUint8(payload[3]));
                        info.setUserKey(ByteUtils.readInt16(payload[4], payload[5]));
                        info.setGender(ByteUtils.readUint8(payload[6]));
                        info.setAge(ByteUtils.readUint8(payload[7]));
                        // Example: height raw 1700 gives 170.0, and weight raw 6550 gives 65.50.
                        info.setHeight(ByteUtils.readInt16(payload[8], payload[9]) * 0.1);
                        info.setMeasureMode(ByteUtils.readUint8(payload[10]));
                        info.setAthleteType(ByteUtils.readUint8(payload[11]));
                        info.setPregnantFlag(ByteUtils.readUint8(payload[12]));
                        info.setWeight(ByteUtils.readInt16(payload[13], payload[14]) * 0.01);
                        this.userInfoList.add(info);
                        if (this.userInfoList.size() == userCount) {
                            ArrayList<Integer> userIndexes = new ArrayList<>();
                            // The reported indexes come from the unmasked bitmap, with bit i-1
                            // giving slot i. For example, bitmap 0b101 gives slots 1 and 3.
                            for (int i = 1; i < 9; i++) {
                                if ((payload[2] & 1 << i - 1) != 0) {
                                    userIndexes.add(i);
                                }
                            }
                            this.callback.onScaleUserList(new ArrayList<>(userIndexes), new ArrayList<>(this.userInfoList));
                            this.userInfoList.clear();
                        }
                        return;
                    }
                    this.userInfoList.clear();
                    this.callback.onScaleUserList(new ArrayList<>(), new ArrayList<>());
                    return;
                }
                // Live weight frame. Model 134 packs state in byte 3 and packet info in byte 4;
                // other models carry state in byte 4. Weight is always in bytes 5 to 6. Only the
                // "weighing" and "measuring fat" states fall through to onMeasuring at the end;
                // every other branch returns first.
                case 16: {
                    if (isTooShort(payload, 7)) {
                        return;
                    }
                    if (this.scale.isVaSupportReadBattery() && !this.sentReadCmd) {
                        this.sentReadCmd = true;
                        VaTracker.logInfo("发送读取命令");
                        this.callback.requestRead(characteristic);
                    }

                    double weight;
                    if (this.isEightElectrodeScale()) {
                        // high nibble: packet count, low nibble: packet number
                        byte packetInfo = payload[4];
                        // Example: packet info 0x31 gives total 3 and packet 1. The mask after the
                        // shift removes sign bits from the signed byte.
                        int totalPackets = packetInfo >> 4 & 15;
                        int currentPacket = packetInfo & 15;
                        byte state = payload[3];
                        weight = this.decodeWeight(ByteUtils.readUint16(payload[5], payload[6]), this.weightFactor);
                        if (currentPacket == 1) {
                            this.lastWeight = weight;
                        }

                        // State 0 with one packet means weighing, and state 1 with one packet
                        // means measuring fat. A total of 3 means result packets; any other
                        // combination is dropped.
                        if (state != 0 || totalPackets != 1) {
                            if (state != 1 || totalPackets != 1) {
                                if (totalPackets == 3) {
                                    if (!this.stableNotified) {
                                        this.stableNotified = true;
                                        this.callback.onStableWeight(this.lastWeight, this.lbPrecision);
                                    }
                                    VaTracker.logInfo("收到VA八电极秤测量完成数据 当前包数: " + currentPacket + " 总包数: " + totalPackets);
                                    // Packet 1 replaces any earlier partial set and arms the 3 s
                                    // resend timer, which frame 22 cancels. Packets 2 and 3 are
                                    // appended.
                                    if (currentPacket == 1) {
                                        this.handler.removeCallbacks(this.resendRunnable);
                                        this.frameQueue.clear();
                                        this.frameQueue.add(payload);
                                        this.handler.postDelayed(this.resendRunnable, 3000L);
                                    } else if (currentPacket == 2 || currentPacket == 3) {
                                        this.frameQueue.add(payload);
                                    }

                                    VaTracker.logInfo("收到VA八电极秤测量完成数据 bodyDatas长度: " + this.frameQueue.size());
                                }
                                return;
                            }
                            VaTracker.logInfo("正在测量体脂");
                            this.setMeasureState(7);
                            if (!this.stableNotified) {
                                this.stableNotified = true;
                                this.callback.onStableWeight(this.lastWeight, this.lbPrecision);
                            }
                        } else {
                            // Weighing resets the stable notice and records the time that
                            // parseSingleFrame's 4.5 s test measures from.
                            this.stableNotified = false;
                            this.setMeasureState(6);
                            this.lastStableTime = System.currentTimeMillis();
                        }
                    } else {
                        byte state = payload[4];
                        weight = this.decodeWeight(ByteUtils.readUint16(payload[5], payload[6]), this.weightFactor);
                        this.lastWeight = weight;
                        if (state == 0) {
                            this.stableNotified = false;
                            this.setMeasureState(6);
                            this.lastStableTime = System.currentTimeMillis();
                        } else if (state == 1) {
                            VaTracker.logInfo("正在测量体脂");
                            this.setMeasureState(7);
                            if (!this.stableNotified) {
                                this.stableNotified = true;
                                this.callback.onStableWeight(this.lastWeight, this.lbPrecision);
                            }
                        } else {
                            // Heart-rate state 18 updates the measure state only; no onMeasuring
                            // is sent.
                            if (state == 18) {
                                VaTracker.logInfo("正在测量心率");
                                this.setMeasureState(8);
                                return;
                            }

                            if (state == 2) {
                                if (!this.stableNotified) {
                                    this.stableNotified = true;
                                    this.callback.onStableWeight(weight, this.lbPrecision);
                                }
                                // Model 129 delivers results as three-frame sets, so this frame
                                // starts a new set and waits for frames 21 and 22.
                                if (this.deviceInfo.getModelId() == 129) {
                                    VaTracker.logInfo("进入VA TN屏多指标逻辑");
                                    this.frameQueue.clear();
                                    this.frameQueue.add(payload);
                                    return;
                                }
                                VaTracker.logInfo("本次测量完成");
                                if (isTooShort(payload, this.singleFrameLength())) {
                                    return;
                                }

                                // The ack goes out first, and parsing is deferred 200 ms to the
                                // handler. The final payload is captured by the Runnable.
                                byte[] command = CommandBuilder.buildAck(this.sequence, 16);
                                this.callback.sendData(characteristic, command);
                                this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ScaleMeasuredBean bean = VaDecoderImpl.this.parseSingleFrame(payload);
                                        bean.setScaleProtocolType(2);
                                        // State 9 marks a result as delivered, so a repeated
                                        // result frame is not reported twice.
                                        if (VaDecoderImpl.this.measureState != 9) {
                                            VaDecoderImpl.this.setMeasureState(9);
                                            bean.getBleScaleData().setLbPrecision(VaDecoderImpl.this.lbPrecision);
                                            VaDecoderImpl.this.callback.onMeasureUpdate(bean, VaDecoderImpl.this.scale.isSupportHistory());
                                        }

                                    }
                                }, 200L);
                            }
                            return;
                        }
                    }

                    this.callback.onMeasuring(weight, 0.0D, this.scale.isSupportHistory(), this.lbPrecision);
                    return;
                }
                // Status frame, at least 17 bytes, accepted only before the first time reply. It
                // sets the sequence, versions, weight factor, heart-rate layout, feature flags and
                // supported units, reports them, and ends by sending the unit config.
                case 18: {
                    if (isTooShort(payload, 17)) {
                        return;
                    }
                    if (this.hasReceivedTimeReply) {
                        VaTracker.logWarn("已响应过0x21命令 不再处理0x12");
                        return;
                    }
                    this.sequence = ByteUtils.readUint8(payload[2]);
                    this.protocolVersion = payload[9];
                    this.bleVersion = payload[11];
                    if (!this.bleVersionReceived) {
                        this.bleVersionReceived = true;
                        OtaLog.log("收到bleVersion " + this.bleVersion + "------------------" + this.instanceHash);
                        VaTracker.logDebug("hasNoticeOTAStatusOrBleVer " + this.hasNoticeOtaStatus);
                        this.callback.onVersion(this.protocolVersion, this.bleVersion);
                        // Reporting OTA here cancels the 3.5 s timer; if the timer already ran,
                        // the flag is set and this step is skipped.
                        if (!this.hasNoticeOtaStatus) {
                            this.handler.removeCallbacks(this.otaCheckRunnable);
                            this.hasNoticeOtaStatus = true;
                            this.callback.onCheckOta(this.bleVersion);
                        }
                    }

                    // byte 10 and byte 16 are feature bit fields
                    byte byte10 = payload[10];
                    // With bit 0 set, a raw weight reading is scaled by 0.01 instead of 0.1. Bits
                    // 1 and 2 of the same byte also feed the old unit rules below.
                    this.weightFactor = (byte10 & 1) == 1 ? 0.01D : 0.1D;
                    this.flagBit3 = (byte10 >> 3 & 1) == 1;
                    this.flagBit4 = (byte10 >> 4 & 1) == 1;
                    this.hasHeartRate = (byte10 >> 5 & 1) == 1;
                    this.flagBit7 = (byte10 >> 7 & 1) == 1;
                    this.hasExtraFlag = (payload[15] >> 5 & 1) == 1;
                    byte byte16 = payload[16];
                    this.lbPrecision = byte16 >> 1 & 1;
                    this.supportTempSetting = (byte16 >> 2 & 1) == 1;
                    this.supportIndicatorDisplay = (byte16 >> 3 & 1) == 1;
                    this.supportsFlagA = (byte16 >> 4 & 1) == 1;
                    this.scale.setSupportSwitchMeasureFat(this.supportsFlagA);
                    this.supportsFlagB = (byte16 >> 5 & 1) == 1;
                    this.useCmd43 = (byte16 >> 6 & 1) == 1;
                    this.scale.setSupportOverwriteResistance((byte16 >> 7 & 1) == 1);
                    VaTracker.logInfo("是否支持显示温度设置 " + this.supportTempSetting);
                    VaTracker.logInfo("是否支持生产配置显示指标 " + this.supportIndicatorDisplay);
                    VaTracker.logInfo("写型号指令是否使用43指令 " + this.useCmd43);
                    boolean isOldUnitStandardEffect = true;
                    boolean supportUpdateUserInfoWithoutVisit = false;
                    // Byte 17 is read only from frames longer than 18 bytes; otherwise the old
                    // unit rules apply and update without visit stays false.
                    if (payload.length > 18) {
                        byte byte17 = payload[17];
                        supportUpdateUserInfoWithoutVisit = (byte17 & 1) == 1;
                        isOldUnitStandardEffect = (byte17 >> 1 & 1) == 0;
                        this.supportsFlagC = (byte17 >> 7 & 1) == 1;
                    }

                    // Old rules: kg and lb are always added; jin needs bit 1 or bit 2 of byte 10,
                    // st:lb needs bit 2, and st needs both. Example: bits 1 and 2 set gives 1, 2,
                    // 4, 8, 16; only bit 1 gives 1, 2, 4.
                    if (isOldUnitStandardEffect) {
                        this.supportedUnits.add((byte) 1);
                        this.supportedUnits.add((byte) 2);
                        if ((payload[10] >> 1 & 1) == 1 || (payload[10] >> 2 & 1) == 1) {
                            this.supportedUnits.add((byte) 4);
                        }

                        if ((payload[10] >> 2 & 1) == 1) {
                            this.supportedUnits.add((byte) 8);
                        }

                        if ((payload[10] >> 1 & 1) == 1 && (payload[10] >> 2 & 1) == 1) {
                            this.supportedUnits.add((byte) 16);
                        }
                    } else {
                        // New rules: bits 2 to 6 of byte 17 map directly to units 1, 2, 4, 8 and
                        // 16. This branch runs only when byte 17 was read.
                        if ((payload[17] >> 2 & 1) == 1) {
                            this.supportedUnits.add((byte) 1);
                        }

                        if ((payload[17] >> 3 & 1) == 1) {
                            this.supportedUnits.add((byte) 2);
                        }

                        if ((payload[17] >> 4 & 1) == 1) {
                            this.supportedUnits.add((byte) 4);
                        }

                        if ((payload[17] >> 5 & 1) == 1) {
                            this.supportedUnits.add((byte) 8);
                        }

                        if ((payload[17] >> 6 & 1) == 1) {
                            this.supportedUnits.add((byte) 16);
                        }
                    }
                    VaTracker.logInfo("isOldUnitStandardEffect：" + isOldUnitStandardEffect);

                    byte[] supportedArray = new byte[this.supportedUnits.size()];
                    VaTracker.logWarn("decoder code1：" + System.identityHashCode(this));

                    for (int i = 0; i < this.supportedUnits.size(); ++i) {
                        supportedArray[i] = this.supportedUnits.get(i);
                        VaTracker.logInfo("此秤支持的单位：" + String.valueOf(this.supportedUnits.get(i)));
                    }

                    this.callback.onSupportedUnits(supportedArray);
                    this.callback.onStatusFlags(this.supportsFlagA, this.supportsFlagB, this.supportsFlagC);
                    this.scale.setSupportUpdateUserInfoWithoutVisit(supportUpdateUserInfoWithoutVisit);
                    this.callback.onSupportUpdateUserInfoWithoutVisit(supportUpdateUserInfoWithoutVisit);
                    this.lastUuid = characteristic;
                    // Sent on the characteristic the status frame came in on; the scale replies
                    // with frame 20.
                    this.sendUnitConfig(characteristic);
                    return;
                }
                // Reply to the unit config. Byte 3 bit 0 sets the display mode, byte 5 equal to 1
                // means success, and bytes 6 to 7 give the hardware version when the frame has 11
                // bytes or more. The time-sync timer starts from here.
                case 20: {
                    VaTracker.logWarn("decoder code2：" + System.identityHashCode(this));
                    if (isTooShort(payload, 6)) {
                        return;
                    }
                    boolean flag = payload[5] == 1;
                    this.displayMode = payload[3] & 1;
                    VaTracker.logInfo("秤端显示: " + (this.displayMode == 1 ? "百分比" : "原始值"));
                    VaTracker.logInfo("设置秤端单位与息屏时间的回复: " + flag);
                    if (this.hasReceivedTimeReply) {
                        VaTracker.logWarn("已响应过0x21命令 不再同步时间");
                    } else if (this.syncTimeActionCount > 0) {
                        VaTracker.logWarn("已执行过同步时间定时器，不再启动");
                    } else {
                        // Called directly, so the first time sync goes out at once; the runnable
                        // then re-posts itself.
                        this.syncTimeRunnable.run();
                    }

                    if (payload.length >= 11) {
                        int hardwareVersion = ByteUtils.readInt16(payload[6], payload[7]);
                        VaTracker.logInfo(new String[]{"硬件版本号 " + hardwareVersion});
                        this.callback.onHardwareVersion(hardwareVersion);
                    }

                    this.callback.onUnitSettingReply(flag);
                    return;
                }
                case 21: {
                    // Middle frame of a live result set; it waits in the queue for frame 22.
                    this.frameQueue.add(payload);
                    return;
                }
                // Closing frame of a live result set. Model 134 needs exactly five queued frames
                // with sizes 20, 20, 20, 16 and 16. Other models need three frames with at least
                // singleFrameLength, 15 and 15 bytes and at least 47 in total. A complete set is
                // acked with 16 and parsed 200 ms later.
                case 22: {
                    this.frameQueue.add(payload);
                    if (this.isEightElectrodeScale()) {
                        this.handler.removeCallbacks(this.resendRunnable);
                        if (this.frameQueue.size() == 5) {
                            final byte[] frame1 = this.frameQueue.poll();
                            final byte[] frame2 = this.frameQueue.poll();
                            final byte[] frame3 = this.frameQueue.poll();
                            final byte[] frame4 = this.frameQueue.poll();
                            final byte[] frame5 = this.frameQueue.poll();
                            // A wrong size drops the already-polled frames without an ack; a wrong
                            // count, below, clears the queue and acks with 255.
                            if (frame1.length == 20 && frame2.length == 20 && frame3.length == 20 && frame4.length == 16 && frame5.length == 16) {
                                VaTracker.logInfo("VA八电极秤 本次测量完成");
                                byte[] command = CommandBuilder.buildAck(this.sequence, 16);
                                this.callback.sendData(characteristic, command);
                                this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ScaleMeasuredBean bean = VaDecoderImpl.this.parseEightElectrodeV2(frame1, frame2, frame3, frame4, frame5);
                                        ScaleMeasuredBean cnBean = VaDecoderImpl.this.parseEightElectrodeGuest(frame1, frame2, frame3, frame4, frame5);
                                        if (VaDecoderImpl.this.measureState != 9 && bean != null) {
                                            // Users other than 254 get the impedance-only bean
                                            // through onBodyData and the full bean through
                                            // onMeasureResult. Visitor slot 254 instead has
                                            // pendingBean sent back, and its result is delivered
                                            // when reply 30 arrives.
                                            if (bean.getBleUser().getScaleUserIndex() != 254) {
                                                VaDecoderImpl.this.setMeasureState(9);
                                                cnBean.getBleScaleData().setLbPrecision(VaDecoderImpl.this.lbPrecision);
                                                VaDecoderImpl.this.callback.onBodyData(cnBean, VaDecoderImpl.this.scale);
                                                bean.getBleScaleData().setLbPrecision(VaDecoderImpl.this.lbPrecision);
                                                VaDecoderImpl.this.callback.onMeasureResult(bean, VaDecoderImpl.this.scale.isSupportHistory());
                                            } else {
                                                VaDecoderImpl.this.sendAdjustVisitorData(VaDecoderImpl.this.pendingBean);
                                            }

                                        }
                                    }
                                }, 200L);
                                return;
                            }
                            this.frameQueue.clear();
                            VaTracker.logError("VA八电极秤 人体成分数据长度异常");
                            return;
                        }
                        VaTracker.logInfo("VA八电极秤 人体成分数据接收异常");
                        this.frameQueue.clear();
                        byte[] command = CommandBuilder.buildAck(this.sequence, 255);
                        this.callback.sendData(characteristic, command);
                        return;
                    }
                    // Other models: frame 1 is the single result frame, frame 2 composition and
                    // frame 3 bone and LBM. With any other count the queue is left as is.
                    if (this.frameQueue.size() == 3) {
                        final byte[] frame1 = this.frameQueue.poll();
                        final byte[] frame2 = this.frameQueue.poll();
                        final byte[] frame3 = this.frameQueue.poll();
                        if (frame1.length + frame2.length + frame3.length < 47
                                || frame1.length < this.singleFrameLength() || frame2.length < 15 || frame3.length < 15) {
                            VaTracker.logError("人体成分数据长度异常");
                            return;
                        }

                        VaTracker.logInfo("本次测量完成");
                        byte[] command = CommandBuilder.buildAck(this.sequence, 16);
                        this.callback.sendData(characteristic, command);
                        this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ScaleMeasuredBean bean = VaDecoderImpl.this.parseSingleFrame(frame1);
                                VaDecoderImpl.this.fillBodyComposition(frame2, bean);
                                VaDecoderImpl.this.fillBoneAndLbm(frame3, bean);
                                bean.setScaleProtocolType(2);
                                if (VaDecoderImpl.this.measureState != 9) {
                                    VaDecoderImpl.this.setMeasureState(9);
                                    bean.getBleScaleData().setLbPrecision(VaDecoderImpl.this.lbPrecision);
                                    VaDecoderImpl.this.callback.onMeasureResult(bean, VaDecoderImpl.this.scale.isSupportHistory());
                                }

                            }
                        }, 200L);
                        return;
                    }
                    VaTracker.logDebug("人体成分数据接收异常");
                    return;
                }
                // Config result: bit 0 of byte 3 is the buzzer result and bit 1 the strip-light
                // result.
                case 26: {
                    if (isTooShort(payload, 4)) {
                        return;
                    }
                    VaScaleConfigResult result = new VaScaleConfigResult();
                    result.setBuzzerResult(ByteUtils.readBit(payload[3], 0) == 1);
                    result.setStripLightResult(ByteUtils.readBit(payload[3], 1) == 1);
                    VaTracker.logInfo("设置功能开关结果 => " + result);
                    this.callback.onConfigResult(result);
                    return;
                }
                // Recent-data reply: 33 sends packet two, 34 finishes with success, and 0 finishes
                // with failure.
                case 28: {
                    if (isTooShort(payload, 3)) {
                        return;
                    }
                    byte packResult = payload[2];
                    if (packResult == 33) {
                        VaTracker.logInfo("下发最近测量数据第一包完成");
                        this.sendRecentMeasureData(2);
                    } else if (packResult == 34) {
                        VaTracker.logInfo("下发最近测量数据第二包完成");
                        this.sendRecentMeasureData(0);
                    } else if (packResult == 0) {
                        VaTracker.logInfo("下发最近测量数据失败，直接结束任务");
                        this.sendRecentMeasureData(-1);
                    }
                    return;
                }
                // Reply to sendAdjustVisitorData. The smooth result is only logged; pendingBean is
                // delivered once, guarded by state 9.
                case 30: {
                    if (isTooShort(payload, 4)) {
                        return;
                    }
                    int smoothResult = payload[3] & 255;
                    VaTracker.logInfo("访客模式平滑结果 => " + (smoothResult == 1));
                    if (this.measureState != 9) {
                        this.setMeasureState(9);
                        this.pendingBean.getBleScaleData().setLbPrecision(this.lbPrecision);
                        this.callback.onBodyData(this.pendingBean, this.scale);
                        this.callback.onMeasureResult(this.pendingBean, this.scale.isSupportHistory());
                    }
                    return;
                }
                // Time reply. Only the first reply is handled: it stops the time-sync timer,
                // reports the battery (byte 4, low at 11 or below, when 6 or more bytes), and
                // marks interaction ready. It then schedules config and user sync.
                case 33: {
                    VaTracker.logWarn("decoder code3：" + System.identityHashCode(this));
                    if (isTooShort(payload, 4)) {
                        return;
                    }
                    VaTracker.logInfo("同步时间的回复: " + (payload[3] == 1));
                    if (this.hasReceivedTimeReply) {
                        return;
                    }

                    this.hasReceivedTimeReply = true;
                    if (payload.length >= 6) {
                        int level = ByteUtils.readUint8(payload[4]);
                        boolean isLowPower = level <= 11;
                        VaTracker.logInfo("当前电量 " + level + " 是否低电 " + isLowPower);
                        this.callback.onStatusChanged(level, isLowPower);
                    }

                    ScaleSettingHolder.getInstance().reset();
                    if (!this.initDone) {
                        // Without a user, the callback hears that interaction is ready but
                        // initDone stays false and nothing is synced.
                        if (this.user == null) {
                            this.callback.onInteractionReady();
                            return;
                        }

                        this.callback.onInteractionReady();
                        this.initDone = true;
                    }

                    long syncDelayTime;
                    // With a user config, config goes out at 500 ms and the user sync at 1000 ms;
                    // without one, the user sync is posted with no delay.
                    if (this.user.getVaScaleConfig() != null) {
                        this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VaDecoderImpl.this.sendVaScaleConfig();
                            }
                        }, 500L);
                        syncDelayTime = 1000L;
                    } else {
                        syncDelayTime = 0L;
                    }

                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Visit users waiting in VisitHolder are taken once and sent as a
                            // delete mask. Only when none are waiting does the normal user-info
                            // sync run.
                            if (!VaDecoderImpl.this.userListSynced) {
                                VaDecoderImpl.this.userListSynced = true;
                                List<VisitUser> list = VisitHolder.getInstance().getVisitUsers();
                                if (list != null && !list.isEmpty()) {
                                    ArrayList<VisitUser> visitUsers = new ArrayList<>();
                                    visitUsers.addAll(list);
                                    list.clear();
                                    VisitHolder.getInstance().setVisitUsers(null);
                                    VaDecoderImpl.this.sendVisitUsers(visitUsers);
                                } else {
                                    VaDecoderImpl.this.syncUserInfo();
                                }
                            }

                        }
                    }, syncDelayTime);
                    return;
                }
                // Stored-record header. Model 134 sends it as packet 1 of a five-frame set, and
                // other models send one frame per record. A record is kept only if its time is not
                // in the future and at most 31,536,000,000 ms old, which is 365 × 86,400 × 1000.
                case 35: {
                    if (this.isEightElectrodeScale()) {
                        if (isTooShort(payload, 5)) {
                            return;
                        }
                        int curCNT = payload[3] & 255;
                        byte packetInfo = payload[4];
                        int totalPackets = packetInfo >> 4 & 15;
                        int currentPacket = packetInfo & 15;
                        // No packets means nothing is stored, so an empty batch is flushed to
                        // report the end.
                        if (totalPackets == 0) {
                            VaTracker.logInfo("VA八电极 没有存储数据");
                            this.flushStoredData(true);
                            return;
                        }

                        VaTracker.logInfo("curCNT: " + curCNT);
                        VaTracker.logInfo("收到VA八电极秤存储数据 当前包数: " + currentPacket + " 总包数: " + totalPackets);
                        VaTracker.logInfo("收到VA八电极秤存储数据 bodyDatas长度: " + this.bodyFrameQueue.size());
                        if (currentPacket == 1) {
                            // A new packet 1 drops any unfinished set before the 9-byte check.
                            this.bodyFrameQueue.clear();
                            if (isTooShort(payload, 9)) {
                                return;
                            }
                            int totalCNT = payload[2] & 255;
                            int storeUserIndex = payload[1] & 255;
                            VaTracker.logInfo(new String[]{"totalCNT: " + totalCNT});
                            VaTracker.logInfo("storeUserIndex: " + storeUserIndex);
                            long timestamp = 0L;
                            for (int i = 0; i < 4; i++) {
                                timestamp |= ((long) payload[i + 5] & 255L) << i * 8;
                            }
                            long now = System.currentTimeMillis();
                            long measureTime = (TimeUtils.getBaseTime(this.scale.isVaSupportSendRecentMeasureData()) + timestamp) * 1000L;
                            // only keep records from the past year
                            if (now >= measureTime && now - measureTime <= 31536000000L) {
                                this.bodyFrameQueue.add(payload);
                                return;
                            }
                            VaTracker.logInfo("VA八电极秤 存储的测量时间不正确，则丢弃数据");
                            return;
                        }
                        if (currentPacket == 2 || currentPacket == 3) {
                            this.bodyFrameQueue.add(payload);
                        }
                        return;
                    }

                    if (isTooShort(payload, 4)) {
                        return;
                    }
                    int totalCNT = payload[3] & 255;
                    // Other models return here without a flush, unlike the model-134 branch above.
                    if (totalCNT == 0) {
                        VaTracker.logInfo("没有存储数据");
                        return;
                    }

                    if (isTooShort(payload, 10)) {
                        return;
                    }
                    int curCNT = payload[4] & 255;
                    int storeUserIndex = payload[5] & 255;
                    VaTracker.logInfo("totalCNT: " + totalCNT);
                    VaTracker.logInfo(new String[]{"curCNT: " + curCNT});
                    VaTracker.logInfo("storeUserIndex: " + storeUserIndex);
                    long timestamp = 0L;
                    for (int i = 0; i < 4; ++i) {
                        timestamp |= ((long) payload[i + 6] & 255L) << i * 8;
                    }

                    long now = System.currentTimeMillis();
                    long measureTime = (TimeUtils.getBaseTime(this.scale.isVaSupportSendRecentMeasureData()) + timestamp) * 1000L;
                    if (now >= measureTime && now - measureTime <= 31536000000L) {
                        // Model 129 starts a three-frame stored set that frames 36 and 37
                        // complete.
                        if (this.deviceInfo.getModelId() == 129) {
                            VaTracker.logInfo("存储数据 进入VA-TN逻辑");
                            this.bodyFrameQueue.clear();
                            this.bodyFrameQueue.add(payload);
                            return;
                        }
                        if (isTooShort(payload, this.storedFrameLength())) {
                            return;
                        }
                        // Same layout as parseFrameA: weight 10 to 11, raw values 12 to 15, fat
                        // percent 16 to 17 and heart rate 18.
                        double weightKg = this.decodeWeight(ByteUtils.readUint16(payload[10], payload[11]), this.weightFactor);
                        int fatRaw = this.combineBytes(payload[12], payload[13]);
                        int muscleRaw = this.combineBytes(payload[14], payload[15]);
                        int fat = fatRaw >= 60000 ? 0 : fatRaw;
                        int muscle = muscleRaw >= 60000 ? 0 : muscleRaw;
                        double fatPercent = (double) ByteUtils.readUint16(payload[16], payload[17]) * 0.1D;
                        BleScaleData bodyData = this.buildBodyData(weightKg, new Date(measureTime), fat, muscle, false);
                        bodyData.setMethod(this.scale.getScaleCategory());
                        bodyData.setHeartRate(this.hasHeartRate ? ByteUtils.readUint8(payload[18]) : 0);
                        ScaleMeasuredBean bean = this.createMeasuredBean(bodyData, this.user.clone());
                        bean.setScaleProtocolType(2);
                        bean.getBleUser().setUserIndex(storeUserIndex);
                        // -16 is slot 240 as a signed byte. Other slots are replaced by
                        // getOtherBean and dropped if that is null; only those beans get the fat
                        // percent.
                        if (payload[5] != -16) {
                            bean = bean.getOtherBean();
                            if (bean == null) {
                                return;
                            }

                            bean.getBleScaleData().setBodyfat(fatPercent);
                        }

                        bean.getBleScaleData().setLbPrecision(this.lbPrecision);

                        this.storedBeans.add(bean);
                        VaTracker.logInfo("storeList:" + this.storedBeans.size());
                        // Example: with total 3, the record with current count 3 flushes the batch
                        // holding all three.
                        if (totalCNT == curCNT) {
                            this.flushStoredData(true);
                        }
                        return;
                    }
                    VaTracker.logInfo("存储的测量时间不正确，则丢弃数据");
                    return;
                }
                case 36: {
                    // Middle frame of a stored set, waiting for frame 37.
                    this.bodyFrameQueue.add(payload);
                    return;
                }
                // Closing frame of a stored set. Model 134 needs five queued frames sized 20, 20,
                // 20, 19 and 16, with the current and total counts in bytes 2 and 3 of frame 1.
                // Other models need three frames with at least storedFrameLength, 15 and 15 bytes
                // and 52 in total, with the counts in bytes 3 and 4.
                case 37: {
                    this.bodyFrameQueue.add(payload);
                    if (this.isEightElectrodeScale()) {
                        if (this.bodyFrameQueue.size() == 5) {
                            byte[] frame1 = this.bodyFrameQueue.poll();
                            byte[] frame2 = this.bodyFrameQueue.poll();
                            byte[] frame3 = this.bodyFrameQueue.poll();
                            byte[] frame4 = this.bodyFrameQueue.poll();
                            byte[] frame5 = this.bodyFrameQueue.poll();
                            // A wrong size drops the polled frames; with a wrong count the frames
                            // stay until the next packet 1 clears them.
                            if (frame1.length == 20 && frame2.length == 20 && frame3.length == 20 && frame4.length == 19 && frame5.length == 16) {
                                int curCNT = frame1[2] & 255;
                                int totalCNT = frame1[3] & 255;
                                ScaleMeasuredBean bean = this.parseEightElectrodeFrames(frame1, frame2, frame3, frame4, frame5);
                                bean.getBleScaleData().setLbPrecision(this.lbPrecision);

                                this.storedBeans.add(bean);
                                VaTracker.logInfo("storeList:" + this.storedBeans.size());
                                if (curCNT == totalCNT) {
                                    this.flushStoredData(true);
                                }
                                return;
                            }
                            VaTracker.logDebug("VA八电极秤 存储数据人体成分数据长度异常");
                        }
                        return;
                    }
                    if (this.bodyFrameQueue.size() == 3) {
                        byte[] frame1 = this.bodyFrameQueue.poll();
                        byte[] frame2 = this.bodyFrameQueue.poll();
                        byte[] frame3 = this.bodyFrameQueue.poll();
                        if (frame1.length + frame2.length + frame3.length < 52
                                || frame1.length < this.storedFrameLength() || frame2.length < 15 || frame3.length < 15) {
                            VaTracker.logInfo("人体成分存储数据长度异常");
                            return;
                        }
                        int curCNT = frame1[3] & 255;
                        int totalCNT = frame1[4] & 255;
                        ScaleMeasuredBean bean = this.parseFrameA(frame1);
                        this.fillBodyComposition(frame2, bean);
                        this.fillBoneAndLbm(frame3, bean);
                        bean.getBleScaleData().setLbPrecision(this.lbPrecision);

                        this.storedBeans.add(bean);
                        VaTracker.logInfo("storeList:" + this.storedBeans.size());
                        if (curCNT == totalCNT) {
                            this.flushStoredData(true);
                        }
                    }
                    return;
                }
                // Weight setting reply: byte 7 equal to 0 means success. The setting listener is
                // cleared before the result is reported.
                case 65: {
                    if (isTooShort(payload, 8)) {
                        return;
                    }
                    boolean enable = payload[7] == 0;
                    VaTracker.logInfo("秤体重量信息设置: " + enable);
                    ScaleSettingHolder.getInstance().setListener(null);

                    if (enable) {
                        this.callback.onWeightSettingSuccess();
                        return;
                    }
                    this.callback.onWeightSettingFailure();
                    return;
                }
                // Function setting reply: byte 3 equal to 1 schedules sendCmdOr0x43 after 200 ms,
                // and any other value reports a failure at once.
                case 71: {
                    if (isTooShort(payload, 4)) {
                        return;
                    }
                    boolean enable = payload[3] == 1;
                    VaTracker.logInfo("设置秤体功能: " + enable);
                    if (!enable) {
                        this.callback.onWeightSettingFailure();
                        return;
                    }
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            VaDecoderImpl.this.sendCmdOr0x43();
                        }
                    }, 200L);
                    return;
                }
                default:
                    return;
            }
        }

    }

    /**
     * Cancels the OTA and time-sync timers, then flushes any stored records already parsed; an
     * empty list is not reported.
     */
    @Override
    public void onDestroy() {
        VaTracker.logDebug("VaDecoderImpl doOnDestroy");
        VaTracker.logDebug("取消checkIsNeedSendOtaData " + this.instanceHash);
        this.handler.removeCallbacks(this.otaCheckRunnable);
        VaTracker.logDebug("取消syncTimeOrDisconnectAction");
        this.handler.removeCallbacks(this.syncTimeRunnable);
        this.flushStoredData(false);
    }

    /**
     * Forwards connection state to the OTA session.
     */
    @Override
    public void onConnectionChanged(BluetoothGatt gatt, int status, int newState) {
        if (this.otaSession != null) {
            this.otaSession.onConnection(gatt, status, newState);
        }
    }

    @Override
    public void onRawMeasure(UUID characteristic, double weight, int leftFat, double rightFat, int state) {

    }

    /**
     * Sends command 162 with the user's slot and the weight in hundredths, high byte first: 65.3
     * becomes 6530, sent as 25 and 130. It needs flag B, a positive weight and a slot from 1 to 8,
     * and returns false without sending otherwise. Reply 0xA3 reports the outcome.
     */
    @Override
    public boolean identifyWeight(Double weight) {
        if (this.supportsFlagB && weight > 0.0D) {
            if (this.user != null && this.user.getScaleUserIndex() > 0 && this.user.getScaleUserIndex() < 9) {
                int weightValue = (int) Math.round(weight.doubleValue() * 100.0D);
                int[] weightBytes = new int[]{weightValue >> 8 & 255, weightValue & 255};
                byte[] pack = CommandBuilder.buildCommand(162, this.user.getScaleUserIndex(), weightBytes);
                VaTracker.logInfo(new String[]{"identifyWeight: " + ByteUtils.toHex(pack)});
                this.callback.sendData(null, pack);
                return true;
            }
        }
        return false;

    }
}
