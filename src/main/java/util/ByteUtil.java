package util;

/** Hex text of bytes, upper case, separated by single spaces ("30 03 03 09 2F"). */
public final class ByteUtil {

    private ByteUtil() {
    }

    public static String bytesToHex(byte... bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
