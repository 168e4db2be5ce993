// Stand-in for the Samsung Health Data SDK, which no registry here serves.
// Written from the app's callers: the permission keys they build, and the user's grants kept for
// the running app (a request is granted in full, as a user who accepts the permission screen).
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class HealthPermissionManager {
    private static final Map<Object, Set<PermissionKey>> GRANTS = new WeakHashMap<>();
    private final Set<PermissionKey> GRANTED;

    public HealthPermissionManager(HealthDataStore store) {
        if (store == null) throw new IllegalArgumentException("store is null");
        synchronized (GRANTS) {
            GRANTED = GRANTS.computeIfAbsent(store.getContext().getApplicationContext(), c -> new HashSet<>());
        }
    }

    /** Whether each key is granted. */
    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> result = new HashMap<>();
        synchronized (GRANTED) {
            for (PermissionKey key : keys) result.put(key, GRANTED.contains(key));
        }
        return result;
    }

    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        if (activity == null) throw new IllegalArgumentException("activity is null");
        synchronized (GRANTED) {
            GRANTED.addAll(keys);
        }
        return new HealthResultHolder<>(new PermissionResult(isPermissionAcquired(keys)));
    }

    /** The answer to a permission request: granted or not, per key. */
    public static class PermissionResult extends HealthResultHolder.BaseResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            super(STATUS_SUCCESSFUL, resultMap.size());
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }
    public enum PermissionType { READ, WRITE }

    /** Access of one kind to one data type; equal keys name the same permission. */
    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        public String getDataType() { return dataType; }

        public PermissionType getPermissionType() { return permissionType; }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) return false;
            PermissionKey k = (PermissionKey) o;
            return dataType.equals(k.dataType) && permissionType == k.permissionType;
        }

        @Override
        public int hashCode() { return dataType.hashCode() * 31 + permissionType.hashCode(); }
    }
}
