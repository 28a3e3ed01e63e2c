/*
 * Turns text into the lowercase hex SHA-256 digest of its UTF-8 bytes. Equal inputs always give
 * equal strings, so a typed value is checked by hashing it again and comparing.
 */
package com.valtania.applockphotovideovault.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AnswerHasher {
    /**
     * Hex SHA-256 of the text, so passwords and answers are never stored as typed.
     */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each byte to two digits, so byte 0x0a prints as 0a and the result is
                // always 64 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
