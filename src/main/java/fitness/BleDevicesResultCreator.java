package fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.result.BleDevicesResult;

import java.util.ArrayList;

/**
 * Rebuilds a BleDevicesResult from a safe-parcel: field 1 is the BleDevice list, field 2 the
 * Status.
 */
public final class BleDevicesResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooO(parcel);
        Status status = null;
        ArrayList arrayList = null;
        // Reads headers until the position reaches end. A field that never appears stays null, and
        // a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooO00o(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                arrayList = SafeParcelReader.tormenixO00o0ooo(parcel, header, BleDevice.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.OooO0oo(parcel, header);
            } else {
                status = SafeParcelReader.tormenixOrenphoo0(parcel, header, Status.CREATOR);
            }
        }
        SafeParcelReader.tormenixO0O0ooO(parcel, end);
        return new BleDevicesResult(arrayList, status);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BleDevicesResult[i];
    }
}
