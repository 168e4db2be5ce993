/*
 * Parcelable creator that rebuilds a zbp from a safe-parcel. It walks the object's fields, keeps
 * the Credential found in field 1 and skips every other field.
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth_api.zbp;

public final class CredentialResponseCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		int i = SafeParcelReader.validateObjectHeader(parcel);
		Credential credential = null;
		// Reads field headers until the object's end position. If field 1 is missing the
		// credential stays null, and if field 1 repeats, the last one read is kept.
		while (parcel.dataPosition() < i) {
			int x = SafeParcelReader.readHeader(parcel);
			if (SafeParcelReader.getFieldId(x) != 1) {
				SafeParcelReader.skipUnknownField(parcel, x);
				continue;
			}
			credential = SafeParcelReader.createParcelable(parcel, x, Credential.CREATOR);
		}
		SafeParcelReader.ensureAtEnd(parcel, i);
		return new zbp(credential);
	}

	public final Object[] newArray(int i) {
		return new zbp[i];
	}
}
