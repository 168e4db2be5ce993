package record;

import com.dravanex.tape.model.TapeMeasureResult;

import java.util.Date;

/** What the girth record sheet (girth.GirthRecordDialog) reports to the girth list it measures for. */
public interface AlroRioListener {
    /** A value set on the ruler by hand (not saved yet). */
    void onMeasureResult(TapeMeasureResult result);

    /** The time picked for the item being measured. */
    void setMeasureTime(Date date);

    /** The sheet's confirm (true) or cancel (false). */
    void finishMeasure(boolean isSave);

    void onDialogDismissed();
}
