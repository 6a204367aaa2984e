/*
 * Hashes a password joined with its salt into a 32-character lowercase hex string.
 */
package com.talvotia.store.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * Lowercase hex MD5 of raw + salt; the server checks passwords with the same hash.
     */
    public static String md5WithSalt(String raw, String salt) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((raw + salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps a negative byte into 0-255, so -1 prints as "ff" and 10 as "0a",
                // always two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception as an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
