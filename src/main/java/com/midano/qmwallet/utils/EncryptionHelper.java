/*
 * Signs requests and encrypts pay data. Callers take a millisecond timestamp from getDate, hash
 * TransType followed by that timestamp with md5, as in md5("1017" + 42), and send the three values
 * as headers. aesEncrypt turns text into Base64 ciphertext under whatever key string it is given.
 */
package com.midano.qmwallet.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing (TransKey = md5(TransType + TrasnTimeSpan)) and the AES encryption of the pay
 * data. key is the string resource "key", set by App.onCreate.
 */
public class EncryptionHelper {
    public static String key;

    /**
     * @return the time stamp sent as TrasnTimeSpan, in milliseconds
     */
    public static long getDate() {
        return System.currentTimeMillis();
    }

    /**
     * @return the lower-case hex MD5 of the UTF-8 text
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so each byte gives exactly two characters and the
                // digest is always 32 long; a byte 0x0A becomes "0a", not "a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return AES/ECB/PKCS5Padding of the UTF-8 text under the UTF-8 key (16, 24 or 32 bytes), in
     * Base64 without line breaks
     */
    public static String aesEncrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // If the key's UTF-8 length is not 16, 24 or 32 bytes, init throws InvalidKeyException,
        // which leaves the method through its throws clause.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
