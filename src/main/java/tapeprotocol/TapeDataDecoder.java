package tapeprotocol;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import java.util.Date;
import java.util.UUID;

/**
 * Reads the tape's notifications. The tree holds no layout of the tape's bytes; this is the one
 * the tape stand-in speaks: byte 0 the unit (0 cm, 1 inch), bytes 1-2 the length in tenths
 * (unsigned, big-endian), byte 3 set to 1 when the reading is final. Shorter frames are errors.
 */
public class TapeDataDecoder {
    private final TapeUser user;
    private final TapeMeasureListener listener;

    public TapeDataDecoder(TapeUser user, TapeMeasureListener listener) {
        this.user = user;
        this.listener = listener;
    }

    public void decode(UUID uuid, byte[] data) {
        if (data == null || data.length < 4) {
            listener.onTapeError();
            return;
        }
        if (data[3] != 1) {
            return;
        }
        TapeMeasureResult result = new TapeMeasureResult();
        result.setUnit(data[0] & 0xFF);
        result.setValue((((data[1] & 0xFF) << 8) | (data[2] & 0xFF)) / 10.0);
        result.setMeasureDate(new Date());
        // a final reading is one the user keeps: the girth list saves it to the item being measured
        result.setSave(true);
        if (user != null) {
            result.setUserId(user.getUserId());
            result.setBluetoothName(user.getName());
            result.setInternalModel(user.getAlias());
        }
        listener.onMeasureResult(result);
    }
}
