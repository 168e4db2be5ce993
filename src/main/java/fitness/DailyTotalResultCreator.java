package fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.result.DailyTotalResult;

/**
 * Rebuilds a DailyTotalResult: field 1 is the Status, field 2 the DataSet, and any other id is
 * handed to OooO0oo.
 */
public final class DailyTotalResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooO(parcel);
        Status status = null;
        DataSet dataSet = null;
        // Loops until end. Absent fields reach the constructor as null, and a repeated id keeps
        // the last value read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooO00o(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                status = SafeParcelReader.tormenixOrenphoo0(parcel, header, Status.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.OooO0oo(parcel, header);
            } else {
                dataSet = SafeParcelReader.tormenixOrenphoo0(parcel, header, DataSet.CREATOR);
            }
        }
        SafeParcelReader.tormenixO0O0ooO(parcel, end);
        return new DailyTotalResult(status, dataSet);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DailyTotalResult[i];
    }
}
