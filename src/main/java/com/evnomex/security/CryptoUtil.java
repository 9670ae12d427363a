/*
 * Computes the MD5 digest of a text and returns it as hex.
 */
package com.evnomex.security;

import java.math.BigInteger;
import java.security.MessageDigest;

/** Digests. */
public class CryptoUtil {
    /** MD5 of the UTF-8 text, 32 lowercase hex digits. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // The digest is read as a positive number and padded with zeros to 32 digits, so
            // leading zero bytes are kept.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
