package fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.result.SessionStopResult;

import java.util.ArrayList;

/**
 * Rebuilds a SessionStopResult: field 2 is the Status and field 3 the Session list. Id 1 is not
 * read.
 */
public final class SessionStopResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooO(parcel);
        Status status = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooO00o(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Tests 2 first, then 3. Everything else goes to OooO0oo, and absent fields stay null.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.OooO0oo(parcel, header);
                } else {
                    arrayList = SafeParcelReader.tormenixO00o0ooo(parcel, header, Session.CREATOR);
                }
            } else {
                status = SafeParcelReader.tormenixOrenphoo0(parcel, header, Status.CREATOR);
            }
        }
        SafeParcelReader.tormenixO0O0ooO(parcel, end);
        return new SessionStopResult(status, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SessionStopResult[i];
    }
}
