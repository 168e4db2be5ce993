package protocol;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

import decoder.WspCallback;
import scale.BaseScaleParser;
import wsp.WspDecoder;

/**
 * Base of the WSP scale decoders: BaseScaleParser's state, record building and main-thread handler,
 * reporting to a WspCallback. Data the link hands on arrives in onNotify.
 */
public abstract class WspBaseDecoder extends BaseScaleParser implements WspDecoder {

    public WspBaseDecoder(BleScale scale, BleUser user, WspCallback callback) {
        super(scale, user, callback);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onDataReceived(UUID characteristic, byte[] raw) {
        onNotify(characteristic, raw);
    }

    /**
     * What follows from an eight-electrode reading's segment resistances: where the scale sent no
     * whole-body resistance, the foot-to-foot one (left plus right foot, at 20 and 100 kHz), as
     * BaseScaleParser.createFullScaleData sets it.
     */
    protected void calcDerivedData(BleScaleData data) {
        if (data.getResistance50() <= 0) {
            int r20 = (int) (data.getResistanceLF20() + data.getResistanceRF20());
            data.setResistance50(r20);
            data.setTrueResistance50(r20);
        }
        if (data.getResistance500() <= 0) {
            int r100 = (int) (data.getResistanceLF100() + data.getResistanceRF100());
            data.setResistance500(r100);
            data.setTrueResistance500(r100);
        }
    }
}
