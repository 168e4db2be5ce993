package fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.DataSourcesResult;

import java.util.ArrayList;

/**
 * Rebuilds a DataSourcesResult: field 1 is the DataSource list, field 2 the Status.
 */
public final class DataSourcesResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooO(parcel);
        Status status = null;
        ArrayList arrayList = null;
        // Reads until end. Fields not present stay null, a repeated id keeps the last one, and the
        // list is passed before the status.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooO00o(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                arrayList = SafeParcelReader.tormenixO00o0ooo(parcel, header, DataSource.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.OooO0oo(parcel, header);
            } else {
                status = SafeParcelReader.tormenixOrenphoo0(parcel, header, Status.CREATOR);
            }
        }
        SafeParcelReader.tormenixO0O0ooO(parcel, end);
        return new DataSourcesResult(arrayList, status);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataSourcesResult[i];
    }
}
