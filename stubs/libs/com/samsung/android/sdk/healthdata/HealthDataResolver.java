// Stand-in for the Samsung Health Data SDK, which no registry here serves.
// Written from the app's callers: inserts records into the (in-memory) store.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class HealthDataResolver {
    private final HealthDataStore store;

    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
    }

    /** Records of one data type to insert together. */
    public static class InsertRequest {
        private final String dataType;
        private final List<HealthData> data = new ArrayList<>();

        private InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public String getDataType() {
            return dataType;
        }

        public void addHealthData(HealthData healthData) {
            data.add(healthData);
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                if (dataType == null) throw new IllegalStateException("No data type");
                return new InsertRequest(dataType);
            }
        }
    }

    /** Fails (STATUS_FAILED) while the store is not connected; otherwise keeps every record (and says so, as the app would show it). */
    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        if (!store.isConnected()) {
            return new HealthResultHolder<>(new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_FAILED, 0));
        }
        store.getRecords().addAll(request.data);
        for (HealthData d : request.data) System.out.println("Samsung Health (stand-in): " + request.dataType + " " + d);
        return new HealthResultHolder<>(new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL, request.data.size()));
    }
}
