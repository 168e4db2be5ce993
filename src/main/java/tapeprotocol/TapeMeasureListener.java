package tapeprotocol;

import com.dravanex.tape.model.TapeMeasureResult;

/** What the tape's data decoder reports: a finished reading, or data it cannot read. */
public interface TapeMeasureListener {
    void onMeasureResult(TapeMeasureResult result);

    void onTapeError();
}
