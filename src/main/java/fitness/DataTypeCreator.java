/*
 * Rebuilds a zzex from a parcel by reading headers until the end position returned by OooO. The
 * header whose tormenixO0o0Oo value is 1 becomes a DataType list, and every other header goes to
 * OooO0oo. The end is then passed to tormenixO0O0ooO.
 */
package fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.fitness.zzex;

import java.util.ArrayList;

public final class DataTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooO(parcel);
        // Stays null when no header with value 1 appears, and zzex then gets null; if that header
        // repeats, the last read wins.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooO00o(parcel);
            if (SafeParcelReader.tormenixO0o0Oo(header) != 1) {
                SafeParcelReader.OooO0oo(parcel, header);
            } else {
                arrayList = SafeParcelReader.tormenixO00o0ooo(parcel, header, DataType.CREATOR);
            }
        }
        SafeParcelReader.tormenixO0O0ooO(parcel, end);
        return new zzex(arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzex[i];
    }
}
