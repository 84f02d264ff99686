/*
 * Hashes the UTF-8 bytes of a string with a JDK MessageDigest and returns the result as lowercase
 * hex. getSHA256 and MD5Util both go through hex, so both outputs share the same format.
 */
package net.fenrito.user.http.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lowercase hex SHA-256 of a UTF-8 string.
 */
public class Sha256Util {

  public static String getSHA256(String s) {
    return hex("SHA-256", s);
  }

  static String hex(String algorithm, String s) {
    try {
      byte[] digest = MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : digest) {
        // %02x pads with a leading zero, so each byte always gives two characters, and a SHA-256
        // result is 64 characters long.
        sb.append(String.format("%02x", b));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
