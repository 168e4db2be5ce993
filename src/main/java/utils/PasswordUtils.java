package utils;

/** Passwords leave the app only RSA-encrypted (sent with secure_flag=1); see {@link RsaCrypto}. */
public final class PasswordUtils {

    private PasswordUtils() {
    }

    public static String encrypt(String password) {
        return RsaCrypto.encrypt(password);
    }
}
