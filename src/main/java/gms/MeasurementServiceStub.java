/*
 * Decodes incoming transactions for the measurement service and dispatches them.
 * tormenixOrenpho00oO takes a code, an input parcel and a reply parcel, and reads that code's
 * arguments in a fixed order. Parcelables are read through oorenphoo_2.tormenix0Orenphorenphoo
 * with each type's CREATOR. It then calls oorenphoo_2.tormenixOrenpho00o0 on the input and invokes
 * the matching abstract MeasurementService method. Every handled code writes the no-exception
 * header to the reply before any result. A subclass supplies the actual behaviour.
 */
package gms;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.o00Ooo_2;
import com.google.android.gms.internal.measurement.oorenphoo_2;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

/**
 * Left abstract because it only decodes and dispatches; every MeasurementService method must be
 * implemented by a subclass.
 */
public abstract class MeasurementServiceStub extends o00Ooo_2 implements MeasurementService {

    public MeasurementServiceStub() {
        // Hands the fixed interface name to the o00Ooo_2 constructor, so every subclass instance
        // is built with this same descriptor.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

@Override
    protected final boolean tormenixOrenpho00oO(int i, Parcel parcel, Parcel parcel2, int i2) {
        // These locals are shared by several cases, but each case assigns them before use, so no
        // value carries over from one code to another.
        zzq zzqVar;
        zzli zzliVar;
        zzaw zzawVar2;
        zzac zzacVar;
        zzq zzqVar2;
        byte[] b;
        List l2;
        zzq zzqVar3;
        Bundle bundle;
        switch (i) {
            // Code 1 reads an event, then a zzq, both decoded through their CREATOR.
            case 1:
                zzawVar2 = (zzaw) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzaw.CREATOR);
                zzqVar = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                // Every case makes this call after its last argument read and before the service
                // method runs.
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                logEvent(zzawVar2, zzqVar);
                // This comes first in the reply; here no result follows it.
                parcel2.writeNoException();
                return true;
            case 2:
                zzliVar = (zzli) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzli.CREATOR);
                zzq zzqVar4 = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                setUserProperty(zzliVar, zzqVar4);
                parcel2.writeNoException();
                return true;
            // Code 4 reads only a zzq; codes 6, 18 and 20 have the same shape.
            case 4:
                zzqVar2 = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                uploadEvents(zzqVar2);
                parcel2.writeNoException();
                return true;
            // Code 5 reads two strings after the event and passes them in the order they were
            // read.
            case 5:
                zzawVar2 = (zzaw) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzaw.CREATOR);
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                logEventWithOrigin(zzawVar2, readString, readString2);
                parcel2.writeNoException();
                return true;
            case 6:
                zzq zzqVar5 = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                onAppRemoved(zzqVar5);
                parcel2.writeNoException();
                return true;
            // Code 7 reads the zzq first and then a boolean, decoded by
            // oorenphoo_2.tormenixOrenpho0O0o.
            case 7:
                zzq zzqVar6 = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                boolean tormenixOrenpho0O0o = oorenphoo_2.tormenixOrenpho0O0o(parcel);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                l2 = getUserProperties(zzqVar6, tormenixOrenpho0O0o);
                parcel2.writeNoException();
                // The returned list goes back element by element through writeTypedList, so its
                // elements must be Parcelable.
                parcel2.writeTypedList(l2);
                return true;
            // Code 9 replies with a byte array placed after the header.
            case 9:
                zzawVar2 = (zzaw) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzaw.CREATOR);
                String readString3 = parcel.readString();
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                b = logEventAndBundle(zzawVar2, readString3);
                parcel2.writeNoException();
                parcel2.writeByteArray(b);
                return true;
            // Code 10 reads a primitive long before three strings; reordering these reads would
            // shift every later field.
            case 10:
                long readLong = parcel.readLong();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                logEventWithTimestamp(readLong, readString4, readString5, readString6);
                parcel2.writeNoException();
                return true;
            // Code 11 replies with a single string after the header.
            case 11:
                zzqVar = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                String appInstanceId = getAppInstanceId(zzqVar);
                parcel2.writeNoException();
                parcel2.writeString(appInstanceId);
                return true;
            // Codes 12 and 13 both start with a zzac; only code 12 also reads a zzq.
            case 12:
                zzac zzacVar3 = (zzac) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzac.CREATOR);
                zzqVar2 = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                setConditionalUserProperty(zzacVar3, zzqVar2);
                parcel2.writeNoException();
                return true;
            case 13:
                zzacVar = (zzac) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzac.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                clearConditionalUserProperty(zzacVar);
                parcel2.writeNoException();
                return true;
            // Code 14 reads the boolean before the zzq, the reverse of code 7's order.
            case 14:
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                boolean tormenixOrenpho0O0o2 = oorenphoo_2.tormenixOrenpho0O0o(parcel);
                zzqVar2 = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                l2 = queryUserProperties(readString7, readString8, tormenixOrenpho0O0o2, zzqVar2);
                parcel2.writeNoException();
                parcel2.writeTypedList(l2);
                return true;
            // Code 15 reads no parcelable, only three strings and a boolean.
            case 15:
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                boolean tormenixOrenpho0O0o3 = oorenphoo_2.tormenixOrenpho0O0o(parcel);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                l2 = queryUserPropertyEntries(readString9, readString10, readString11, tormenixOrenpho0O0o3);
                parcel2.writeNoException();
                parcel2.writeTypedList(l2);
                return true;
            // Code 16 reads two strings and a zzq, matching code 14 without its boolean.
            case 16:
                String readString12 = parcel.readString();
                String readString13 = parcel.readString();
                zzqVar3 = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                l2 = queryConditionalUserProperties(readString12, readString13, zzqVar3);
                parcel2.writeNoException();
                parcel2.writeTypedList(l2);
                return true;
            // Code 17 reads three strings and no parcelable.
            case 17:
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                String readString16 = parcel.readString();
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                l2 = getConditionalUserProperties(readString14, readString15, readString16);
                parcel2.writeNoException();
                parcel2.writeTypedList(l2);
                return true;
            case 18:
                zzqVar = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                beginSession(zzqVar);
                parcel2.writeNoException();
                return true;
            // Code 19 decodes an Android Bundle with the same helper, using Bundle.CREATOR.
            case 19:
                bundle = (Bundle) oorenphoo_2.tormenix0Orenphorenphoo(parcel, Bundle.CREATOR);
                zzqVar3 = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                setDefaultEventParameters(bundle, zzqVar3);
                parcel2.writeNoException();
                return true;
            case 20:
                zzqVar = (zzq) oorenphoo_2.tormenix0Orenphorenphoo(parcel, zzq.CREATOR);
                oorenphoo_2.tormenixOrenpho00o0(parcel);
                resetAppData(zzqVar);
                parcel2.writeNoException();
                return true;
            // Codes 3 and 8, and anything below 1 or above 20, land here; false reports the code
            // as unhandled and leaves the reply untouched.
            default:
                return false;
        }
    }

}
