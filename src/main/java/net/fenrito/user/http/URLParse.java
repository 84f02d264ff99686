package net.fenrito.user.http;

public abstract class URLParse {

  /**
   * Returns the same fixed base address on every call.
   */
  public static String getUrlPath() {
    return System.getProperty("fenrito.api.url", "https://api.example");
  }
}
