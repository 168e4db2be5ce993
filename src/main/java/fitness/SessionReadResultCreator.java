package fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.data.zzad;
import com.google.android.gms.fitness.result.SessionReadResult;

import java.util.ArrayList;

/**
 * Rebuilds a SessionReadResult from three fields: 1 is the Session list, 2 the zzad list, 3 the
 * Status.
 */
public final class SessionReadResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooO(parcel);
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        Status status = null;
        // Reads until end. Other ids go to OooO0oo, absent fields stay null, and a repeated id
        // keeps the last value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooO00o(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                arrayList = SafeParcelReader.tormenixO00o0ooo(parcel, header, Session.CREATOR);
            } else if (fieldId == 2) {
                arrayList2 = SafeParcelReader.tormenixO00o0ooo(parcel, header, zzad.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.OooO0oo(parcel, header);
            } else {
                status = SafeParcelReader.tormenixOrenphoo0(parcel, header, Status.CREATOR);
            }
        }
        SafeParcelReader.tormenixO0O0ooO(parcel, end);
        // Both lists are passed in field order, before the status.
        return new SessionReadResult(arrayList, arrayList2, status);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SessionReadResult[i];
    }
}
