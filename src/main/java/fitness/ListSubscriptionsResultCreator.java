package fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

import java.util.ArrayList;

/**
 * Rebuilds a ListSubscriptionsResult: field 1 is the Subscription list, field 2 the Status, and
 * other ids go to OooO0oo.
 */
public final class ListSubscriptionsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooO(parcel);
        ArrayList arrayList = null;
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooO00o(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                arrayList = SafeParcelReader.tormenixO00o0ooo(parcel, header, Subscription.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.OooO0oo(parcel, header);
            } else {
                status = SafeParcelReader.tormenixOrenphoo0(parcel, header, Status.CREATOR);
            }
        }
        SafeParcelReader.tormenixO0O0ooO(parcel, end);
        // Constructor order is list then status, matching the field ids. Either may be null when
        // its field is absent.
        return new ListSubscriptionsResult(arrayList, status);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ListSubscriptionsResult[i];
    }
}
