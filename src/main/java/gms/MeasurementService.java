/*
 * Declares, as an IInterface, the calls a binder-backed measurement service accepts. They cover
 * logging events in several argument forms, reading and setting user properties and conditional
 * user properties, starting sessions, uploading, resetting or removing app data, and default event
 * parameters. Most methods take a zzq argument. MeasurementServiceStub decodes incoming
 * transactions and forwards each one to exactly one of these methods.
 */
package gms;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface MeasurementService extends IInterface {
    List getUserProperties(zzq zzq, boolean z);

    /**
     * Returns raw bytes, which the stub writes into the reply after the no-exception header.
     */
    byte[] logEventAndBundle(zzaw zzaw, String str);

    void resetAppData(zzq zzq);

    List queryUserProperties(String str, String str2, boolean z, zzq zzq);

    String getAppInstanceId(zzq zzq);

    void setUserProperty(zzli zzli, zzq zzq);

    List getConditionalUserProperties(String str, String str2, String str3);

    void beginSession(zzq zzq);

    void setConditionalUserProperty(zzac zzac, zzq zzq);

    void logEvent(zzaw zzaw, zzq zzq);

    List queryConditionalUserProperties(String str, String str2, zzq zzq);

    void uploadEvents(zzq zzq);

    void onAppRemoved(zzq zzq);

    void setDefaultEventParameters(Bundle bundle, zzq zzq);

    void clearConditionalUserProperty(zzac zzac);

    void logEventWithTimestamp(long j, String str, String str2, String str3);

    void logEventWithOrigin(zzaw zzaw, String str, String str2);

    List queryUserPropertyEntries(String str, String str2, String str3, boolean z);
}
