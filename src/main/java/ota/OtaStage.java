/*
 * Names the upgrade stages; fromType maps type 0 to FIRST, 1 to SECOND and any other value to
 * NONE.
 */
package ota;

public enum OtaStage {
    NONE,
    FIRST,
    SECOND;

    public static OtaStage fromType(int type) {
        OtaStage stage = OtaStage.NONE;
        switch (type) {
            case 0:
                stage = OtaStage.FIRST;
                break;
            case 1:
                stage = OtaStage.SECOND;
                break;
        }
        return stage;
    }
}
