package net.fenrito.user.http.encryption;

/**
 * Lowercase hex MD5 of a UTF-8 string.
 */
public class MD5Util {

  public static String MD5(String s) {
    return Sha256Util.hex("MD5", s);
  }

  public static String getMD5(String s) {
    return MD5(s);
  }
}
