package shealth;

import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import logging.Logger;

/**
 * Base class for working with SHealth data through a {@link HealthDataResolver}.
 */
public abstract class SHealthDataReader {
    /**
     * Receives the result of an operation.
     *
     */   
    public interface DataCallback {
        /*
         * The function that would be called when the operation is done
         *
         * @param status operation result of SHealth SDK
         * @param result data the operation was done for
         */   
        void  onResult(int status, List<SHealthDataForInsert> result);
    }
 
    /** Start of the current UTC day in milliseconds */
    public static final long TODAY_MILLIS = getTodayMillis();
    
    /** Builds the start of the current UTC day in milliseconds */
    private static long getTodayMillis() {
        // Evaluated once when the class loads, so in a long-running process it keeps the day of
        // first use. For example, a load at 15:30 UTC gives 00:00 UTC of that day.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Logger.debug("SHealthDataUtil","Today : "+calendar.getTimeInMillis());
        // Zeroing every field below the day truncates to midnight in UTC, not in the device's
        // zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    
    /** Connection to the SHealth data store */
    protected HealthDataStore store;
    
    /** Resolver for data requests */
    protected final HealthDataResolver resolver;
    
    /** Callback that receives the results of asynchronous calls */
    protected final DataCallback callback;
    
    /** Device the data is stored for */
    protected HealthDevice device;
    
    /**
     * @param ctx the SDK store for health platform connection
     * @param callback receives the results
     */
    public SHealthDataReader(HealthDataStore ctx, DataCallback callback) {
        // Every subclass uses this resolver against the same store it is given.
        resolver = new HealthDataResolver(ctx, null);
        this.callback = callback;
        store = ctx;
    }
    
    /**
     * Sets the device the data is stored for
     * 
     * @param device_ source device
     */
    public void setDevice(HealthDevice device_) {
        // If this stays null, WeightDataInserter falls back to the store's local device.
        device = device_;
    }
}
