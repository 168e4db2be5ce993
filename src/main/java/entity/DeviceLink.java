package entity;

/**
 * A user's place on a scale: the scale (deviceId, its mac), the user, and the slot the scale keeps
 * the user in. dirty marks a link changed locally and not yet sent to the scale.
 */
public class DeviceLink {
    private String userId;
    private String deviceId;
    private int slot;
    private boolean dirty;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
