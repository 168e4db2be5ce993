/*
 * Defers building a value until call() runs. The constructor stores a source and an app id. Each
 * call then wraps a fresh o0O0O0O_2, built from both, inside a new q4 tagged
 * "internal.appMetadata".
 */
package gms;

import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.measurement.internal.o0O0O0O_2;
import com.google.android.gms.measurement.internal.o0O0OOO0_2;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {
    public final o0O0OOO0_2 metadataSource;
    public final String appId;

    public AppMetadataCallable(o0O0OOO0_2 source, String str) {

        metadataSource = source;
        appId = str;
    }

    @Override
    public final Object call()
    {
        o0O0OOO0_2 metadataSource = this.metadataSource;
        String appId = this.appId;

        return new q4("internal.appMetadata", new o0O0O0O_2(metadataSource, appId));
    }
}
