/*
 * Makes session tokens from 16 bytes of one shared java.util.Random, encoded as a Base64 string.
 */
package auth.credentials;

import android.util.Base64;

import java.util.Random;

public final class SessionTokens {
	private static final Random random = new Random();

	public static String generateToken() {
		byte[] arrayOfByte = new byte[16];
		random.nextBytes(arrayOfByte);
		return Base64.encodeToString(arrayOfByte, 11);
	}
}
