package fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataTypeResult;

/**
 * Rebuilds a DataTypeResult: field 1 is the Status and field 3 the DataType. Field 2 is not read
 * here and goes to OooO0oo.
 */
public final class DataTypeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooO(parcel);
        Status status = null;
        DataType dataType = null;
        // Loops until end, so absent fields reach the constructor as null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooO00o(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                status = SafeParcelReader.tormenixOrenphoo0(parcel, header, Status.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.OooO0oo(parcel, header);
            } else {
                dataType = SafeParcelReader.tormenixOrenphoo0(parcel, header, DataType.CREATOR);
            }
        }
        SafeParcelReader.tormenixO0O0ooO(parcel, end);
        return new DataTypeResult(status, dataType);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataTypeResult[i];
    }
}
