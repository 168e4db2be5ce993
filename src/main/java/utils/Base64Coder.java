package utils;

import android.util.Base64;

/**
 * Base64 text for RsaCrypto: encode yields one unbroken line, decode skips the line breaks a pasted key carries.
 */
public final class Base64Coder {
    private Base64Coder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
