// Stand-in for the Samsung Health Data SDK, which no registry here serves.
// Written from the app's callers: only the permission keys they build.
package com.samsung.android.sdk.healthdata;

public class HealthPermissionManager {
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
