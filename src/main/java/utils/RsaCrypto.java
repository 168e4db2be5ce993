/*
 * Encrypts text with an RSA public key under PKCS#1 v1.5 padding and returns Base64 text. encrypt
 * gets the key from loadPublicKey, which Base64-decodes an X.509-encoded key. It then encrypts the
 * input's bytes block by block and joins the encrypted blocks before encoding them. Any exception
 * is printed and yields an empty string.
 */
package utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public final class RsaCrypto {
    private static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+25I2upukpfQ7rIaaTZtVE744\nu2zV+HaagrUhDOTq8fMVf9yFQvEZh2/HKxFudUxP0dXUa8F6X4XmWumHdQnum3zm\nJr04fz2b2WCcN0ta/rbF2nYAnMVAk2OJVZAMudOiMWhcxV1nNJiKgTNNr13de0EQ\nIiOL2CUBzu+HmIfUbQIDAQAB";
    private static String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encrypt(String t) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            // The system property "tormenix.rsa.key" names another server's key (the stand-in's); else the embedded one.
            cipher.init(1, loadPublicKey(System.getProperty("tormenix.rsa.key", PUBLIC_KEY)));
            // getBytes uses the platform's default charset.
            ByteArrayInputStream bais = new ByteArrayInputStream(t.getBytes());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The input is encrypted in blocks of at most 117 bytes
            byte[] buff = new byte[117];
            while (true) {
                int len = bais.read(buff);
                if (len == -1) {
                    // Every encrypted block is as long as the modulus, so the joined bytes split
                    // at that length. Empty input encodes an empty array.
                    return Base64Coder.encode(baos.toByteArray());
                }
                byte[] block = buff;
                // A short final read is copied to an exact-length array; otherwise leftover bytes
                // in buff would be encrypted too.
                if (117 != len) {
                    block = new byte[len];
                    for (int i = 0; i < len; i++) {
                        block[i] = buff[i];
                    }
                }
                baos.write(cipher.doFinal(block));
            }
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e2) {
            e2.printStackTrace();
        } catch (BadPaddingException e3) {
            e3.printStackTrace();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        return "";
    }

    public static PublicKey loadPublicKey(String pubKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Coder.decode(pubKey)));
    }
}
