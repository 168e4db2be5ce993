package fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Goal;
import com.google.android.gms.fitness.result.GoalsResult;

import java.util.ArrayList;

/**
 * Rebuilds a GoalsResult: field 1 is the Status, field 2 the Goal list, and any other id goes to
 * OooO0oo.
 */
public final class GoalsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooO(parcel);
        Status status = null;
        ArrayList arrayList = null;
        // Loops until end. Missing fields stay null, and a repeated id keeps the last value read.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooO00o(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                status = SafeParcelReader.tormenixOrenphoo0(parcel, header, Status.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.OooO0oo(parcel, header);
            } else {
                arrayList = SafeParcelReader.tormenixO00o0ooo(parcel, header, Goal.CREATOR);
            }
        }
        SafeParcelReader.tormenixO0O0ooO(parcel, end);
        return new GoalsResult(status, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GoalsResult[i];
    }
}
